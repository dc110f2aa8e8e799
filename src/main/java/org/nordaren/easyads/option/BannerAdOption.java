/*
 * Banner settings: only the base listener, timeout and switches.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

public class BannerAdOption extends BaseAdOption<AdListener> {
}
