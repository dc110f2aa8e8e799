package cn.melmemex.clockinl;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class carrying data binding build information.
 */
@BindingBuildInfo
public class DataBindingInfo {
}
