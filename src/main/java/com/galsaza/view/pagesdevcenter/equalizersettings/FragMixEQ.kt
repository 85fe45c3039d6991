/*
 * Hosts a graphic EQ child and a parametric EQ child in one container and switches between them
 * with two radio buttons. On layout it reuses children found by tag or adds new ones, shows the
 * graphic child and hides the parametric one. It then asks the device which EQ is active, so the
 * matching child can be shown. switchEqMode is the only method that changes parametricSelected,
 * checks a radio button, starts or stops each child's refresh work and swaps which child is
 * visible. Views are found through a per-fragment cache that is emptied when the view is
 * destroyed.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.pagesdevcenter.equalizersettings.command.defaultLabel
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQFX
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import config.ThemeColors

class FragMixEQ : FragNewEQBase() {
    /**
     * With fixed tags, setupChildFragments can find children that the child FragmentManager
     * restored, rather than adding a second copy of each.
     */
    private val graphicTag = "Graphic_EQ_TAG"
    private val parametricTag = "Parametric_EQ_TAG"
    
    private var graphicFragment: Fragment? = null
    private var parametricFragment: FragPEQ? = null
    /**
     * Starts false because the graphic child is the one shown first. switchEqMode returns early
     * when asked for the mode already recorded here.
     */
    private var parametricSelected = false

    override fun getContentLayoutId(): Int = R.layout.frag_mix_eq

    override fun onLayoutReady() {
        (findCachedView(R.id.rb_geq) as? RadioButton)?.apply {
            setTextColor(ThemeColors.subtitleColor)
            text = SkinUtils.localize("NewDeviceList_Graphic_EQ")
        }
        (findCachedView(R.id.rb_peq) as? RadioButton)?.apply {
            setTextColor(ThemeColors.subtitleColor)
            text = SkinUtils.localize("NewDeviceList_Parametric_EQ")
        }
        setupChildFragments()
        // switchMode is true here, so the reply can move the screen to the parametric child when
        // the device reports the 4-band EQ as active.
        fetchActiveEq(true)
    }

    override fun onPageShown() {
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated tree is kept in contentView, and while that field is non-null, later calls
        // return the same tree instead of inflating again.
        if (contentView == null) {
            contentView = inflater.inflate(getContentLayoutId(), null)
        }
        return contentView
    }

    private fun setupChildFragments() {
        val fm = childFragmentManager
        var previous = fm.findFragmentByTag(graphicTag)
        // A fragment under the graphic tag is reused only if it is a FragNewEQ or FragNewEQV2.
        // Anything else leaves graphicFragment null, so a new FragNewEQV2 is added.
        if (previous is FragNewEQ || previous is FragNewEQV2) {
            graphicFragment = previous
        }
        previous = fm.findFragmentByTag(parametricTag)
        if (previous is FragPEQ) {
            parametricFragment = previous
        }
        if (graphicFragment == null) {
            graphicFragment = FragNewEQV2()
            fm.beginTransaction()
                .add(R.id.fl_container, graphicFragment!!, graphicTag)
                .show(graphicFragment!!)
                .commit()
        } else {
            // A reused graphic child is shown, as a newly added one is; the parametric child is
            // hidden in both branches below.
            fm.beginTransaction()
                .show(graphicFragment!!)
                .commit()
        }
        // A new parametric child is added already hidden, so the graphic child is the only one
        // visible after setup.
        if (parametricFragment == null) {
            parametricFragment = FragPEQ()
            fm.beginTransaction()
                .add(R.id.fl_container, parametricFragment!!, parametricTag)
                .hide(parametricFragment!!)
                .commit()
        } else {
            fm.beginTransaction().hide(parametricFragment!!).commit()
        }
    }

    override fun showContent() {
    }

    /**
     * The isPressed check means the listeners react only to touches. When switchEqMode sets
     * isChecked from code, the switch is not triggered a second time.
     */
    override fun onViewsReady() {
        (findCachedView(R.id.rb_geq) as? RadioButton)?.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed && checked) {
                switchEqMode(false)
            }
        }
        (findCachedView(R.id.rb_peq) as? RadioButton)?.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed && checked) {
                switchEqMode(true)
            }
        }
        (findCachedView(R.id.back_button) as? Button)?.setOnClickListener { activity?.finish() }
    }

    override fun onResume() {
        super.onResume()
    }

    fun switchEqMode(selectedPeq: Boolean) {
        // Example: with parametricSelected false, switchEqMode(false) returns at once, while
        // switchEqMode(true) goes on to show the parametric child.
        if (parametricSelected == selectedPeq) {
            return
        }
        // Re-reads the active EQ with switchMode false, so the reply only updates defaultLabel and
        // does not switch again.
        fetchActiveEq(false)
        parametricSelected = selectedPeq
        val selectedFragment = if (selectedPeq) parametricFragment else graphicFragment
        // Only the visible child does its refresh work. The graphic child's refresh stops when the
        // parametric child is chosen and restarts when the graphic child is chosen again, but only
        // if it is a FragNewEQV2.
        if (selectedPeq) {
            (findCachedView(R.id.rb_peq) as RadioButton).isChecked = true
            parametricFragment?.refreshEqData()
            val gFrag = graphicFragment
            if (gFrag is FragNewEQV2) {
                gFrag.stopRefresh()
            }
        } else {
            (findCachedView(R.id.rb_geq) as RadioButton).isChecked = true
            val gFrag = graphicFragment
            if (gFrag is FragNewEQV2) {
                gFrag.startRefresh()
            }
            parametricFragment?.stopPolling()
        }
        // Both children are hidden and the chosen one is shown in a single transaction, so exactly
        // one is visible after the commit. The !! calls need setupChildFragments to have run
        // first.
        childFragmentManager.beginTransaction()
            .hide(parametricFragment!!)
            .hide(graphicFragment!!)
            .show(selectedFragment!!)
            .commit()
    }

    /**
     * Reads activeEQ from the device and switches EQ mode accordingly.
     * @param switchMode whether to actually switch between GEQ/PEQ fragments
     */
    fun fetchActiveEq(switchMode: Boolean) {
        // The reply can come after the view is gone; the switch is then skipped.
        DeviceActions.getEqFxList(WAApplication.applicationInstance.lastDevice, object : EmptyCallback() {
            override fun onSuccess(response: Any?) {
                if (response == null) {
                    onError(Exception("response is null"))
                    return
                }
                if (response !is HttpResult) {
                    onError(Exception("reponse is error"))
                    return
                }
                val httpResult = response as HttpResult
                LogManager.Logger.e("Device-Setting", "getEQFX success " + httpResult.text)
                val body = httpResult.text
                // A reply body of exactly "unknown command" counts as a failure and is only
                // logged.
                if (body == "unknown command") {
                    onError(Exception("body:$body"))
                    return
                }
                // When the parsed EQFX has a non-null active name, that name becomes the shared
                // defaultLabel even when switchMode is false.
                val eqFx = GsonHelper.getInstance().fromJson(body, EQFX::class.java)
                if (eqFx != null) {
                    val active = eqFx.active
                    if (active != null) {
                        defaultLabel = active
                        if (switchMode && view != null) {
                            // Example: if active equals EQType._4band.ename, the parametric child
                            // is shown; any other name shows the graphic child.
                            if (active == EQType._4band.ename) {
                                switchEqMode(true)
                            } else {
                                switchEqMode(false)
                            }
                        }
                    }
                }
            }

            // Every failure is only logged, including null, non-HttpResult and "unknown command"
            // replies passed here from onSuccess, and the visible mode stays as it was.
            override fun onError(e: Exception?) {
                LogManager.Logger.e("Device-Setting", "getEQFX e:$e")
            }
        })
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Caches each lookup by view id. A lookup that found nothing stores null, and the next call
     * treats that null as a miss and searches again. With no fragment view it returns null without
     * caching anything.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache when the view is destroyed stops findCachedView from returning views
        // of the old tree once a new view is created.
        clearViewCache()
    }
}
