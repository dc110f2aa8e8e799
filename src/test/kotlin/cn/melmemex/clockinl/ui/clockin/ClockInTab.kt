package cn.melmemex.clockinl.ui.clockin

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.melmemex.clockinl.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The clock-in tab: ClockInFragment in a resumed activity. */
fun openClockInTab(): Pair<AppCompatActivity, ClockInFragment> {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.setTheme(R.style.Theme_Mkcxclockin)
    val fragment = ClockInFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    ShadowLooper.idleMainLooper()
    return activity to fragment
}

/** The text a tab shows in view [id]. */
fun Fragment.shown(id: Int): String = requireView().findViewById<TextView>(id).text.toString()
