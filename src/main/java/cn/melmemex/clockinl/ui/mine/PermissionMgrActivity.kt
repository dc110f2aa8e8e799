/*
 * Shows a permission management screen by placing a PermissionFragment into the layout's container
 * and handing it three PermissionItem entries. Each entry pairs an Android permission with a
 * display name and a reason. The title text is set in code, and the back icon closes the activity.
 */
package cn.melmemex.clockinl.ui.mine

import android.Manifest
import android.os.Bundle

import cn.melmemex.clockinl.R
import cn.melmemex.clockinl.databinding.PermissionMgrActivityBinding

import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.permission.PermissionFragment

/**
 * <p>权限管理页面</p>
 */
class PermissionMgrActivity : BaseSimpleBindingActivity<PermissionMgrActivityBinding>() {

    /**
     * The layout must provide a titleView with tvTitle and ivBack, and a view with id container,
     * because onCreate reaches all of them.
     */
    override fun getLayoutId(): Int = R.layout.permission_mgr_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleView.tvTitle.text = "权限管理"
        binding.titleView.ivBack.setOnClickListener { finish() }

        // 添加权限列表Fragment
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                PermissionFragment().apply {
                    // 设置项目所需权限列表
                    setData(
                        listOf(
                            PermissionItem(
                                Manifest.permission.READ_PHONE_STATE,
                                "手机信息",
                                "获取设备识别码，用于用户统计"
                            ),
                            PermissionItem(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                "定位权限",
                                "用于获取打卡地定位等"
                            ),
                            PermissionItem(
                                Manifest.permission.CAMERA,
                                "相机权限",
                                "用于拍照打卡"
                            )
                        )
                    )
                }
            )
            .commit()
    }

}
