/*
 * Test page that runs selected UPnP test tasks through the shared TestUpnp instance and appends
 * their error messages to a scrolling text log. onCreateView inflates and skins the layout once.
 * onViewCreated wires the Start, Stop and Clear buttons. Start stops any running tasks, then
 * builds a task list from five checkboxes. Stop and onDestroy both call stopAll, and only error
 * messages reach the log.
 */
package com.galsaza.view.pagesdevcenter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galsaza.Stream.R
import com.galsaza.service.TestUpnp
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.view.custom_view.TitleTextView
import config.ThemeColors

class FragTestUPNP : Fragment() {

    private var rootView: View? = null

    /**
     * Callbacks can arrive off the main thread, so text changes are posted to the UI thread;
     * the runnable does nothing if the view is already gone when it runs.
     */
    private fun appendLogOnUi(str: String) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                if (view == null) return
                if (requireView().findViewById<TextView>(R.id.tv_status) != null) {
                    requireView().findViewById<TextView>(R.id.tv_status)
                        .append(("\n                " + str + "\n                \n                \n                ").trimIndent())
                }
                // Scrolls to the end after each append so the newest text is visible.
                requireView().findViewById<ScrollView>(R.id.sv).fullScroll(ScrollView.FOCUS_DOWN)
            }
        })
    }

    /**
     * Tasks are queued in checkbox order: device info, status ex, info ex, user info, current
     * queue. An empty list is still passed to runTasks when nothing is checked.
     */
    private fun runSelectedTests() {
        appendLogOnUi("\n============Start===========\n \n ")
        val selectedEovents: ArrayList<TestUpnp.TestTask> = ArrayList()
        val checkBox_getinfo = requireView().findViewById<CheckBox>(R.id.cb_deviceinfo)
        if (checkBox_getinfo.isChecked) {
            selectedEovents.add(TestUpnp.TestTask.GetControlDeviceInfo)
        }
        val checkBox_getstatusex = requireView().findViewById<CheckBox>(R.id.cb_statusex)
        if (checkBox_getstatusex.isChecked) {
            selectedEovents.add(TestUpnp.TestTask.GetStatusEx)
        }

        val checkBox_getinfoex = requireView().findViewById<CheckBox>(R.id.cb_infoex)
        if (checkBox_getinfoex.isChecked) {
            selectedEovents.add(TestUpnp.TestTask.GetInfoEx)
        }

        val checkBox_getuserinfo = requireView().findViewById<CheckBox>(R.id.cb_userinfo)
        if (checkBox_getuserinfo.isChecked) {
            selectedEovents.add(TestUpnp.TestTask.GetUserInfo)
        }
        val checkBox_getcurrentqueue =
            requireView().findViewById<CheckBox>(R.id.cb_currentqueue)
        if (checkBox_getcurrentqueue.isChecked) {
            selectedEovents.add(TestUpnp.TestTask.GetCurrentQueue)
        }
        TestUpnp.instance.runTasks(selectedEovents, object : TestUpnp.TestListener {
            override fun onError(errormsg: String) {
                appendLogOnUi(errormsg)
            }

            // Success messages are dropped, so only errors appear in the log.
            override fun onSuccess(msg: String) {

            }
        })
    }

    private fun setupViews() {
        requireView().findViewById<View>(R.id.btn_select)?.setBackgroundColor(Color.TRANSPARENT)

        requireView().findViewById<Button>(R.id.vback)?.setOnClickListener { activity?.finish() }
        requireView().findViewById<TitleTextView>(R.id.vtitle)?.setTextColor(
            ThemeColors.subtitleColor
        )

        requireView().findViewById<TitleTextView>(R.id.vtitle)?.text = "Test"
        requireView().findViewById<Button>(R.id.btn_start)?.setOnClickListener {
            // Stops any tasks still running before queuing the new selection.
            TestUpnp.instance.stopAll()
            runSelectedTests()
        }
        requireView().findViewById<Button>(R.id.btn_stop)?.setOnClickListener {
            appendLogOnUi("\n============Stop===========\n \n ")
            TestUpnp.instance.stopAll()
        }
        requireView().findViewById<Button>(R.id.btn_clear)?.setOnClickListener {
            // Replaces the whole log with a marker instead of appending to it.
            view?.findViewById<TextView>(R.id.tv_status)
                ?.setText("      \n---------Clear---------\n \n ")
        }
        (requireView().findViewById<TextView>(R.id.tv_status))?.setTextColor(ThemeColors.subtitleColor)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused if the fragment creates its view again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_test_upnp, null)
        }
        SkinStyleHelper.ViewUtils.applySkin(rootView, true)


        return rootView
    }

    /**
     * Tasks stop only when the fragment is destroyed, not when its view is. Callbacks arriving in
     * between are skipped by the null-view check in appendLogOnUi.
     */
    override fun onDestroy() {
        super.onDestroy()
        TestUpnp.instance.stopAll()
    }

    /**
     * Wiring happens here because setupViews depends on requireView, which succeeds only after
     * onCreateView has returned a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
