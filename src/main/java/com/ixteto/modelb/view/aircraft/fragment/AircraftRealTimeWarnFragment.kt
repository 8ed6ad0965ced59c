/*
 * Shows the aircraft's live warnings as a badge that can collapse or expand, speaks warnings that
 * newly appear, and raises toasts and dialogs in response to WarnPresenter callbacks. The
 * presenter pushes the full current list to realTimeWarn, which compares it with curRealTimeWarns.
 * When the list changes, showWarn and closeWarn resize the badge, updateRealTimeWarnDetails fills
 * in its text, and updateWarnColor picks its background. receiveToast sends toasts to
 * mRequestManager's history and current-warn lists, and checkAndShowWarn redraws the alarm-message
 * group from those lists. binding is null after onDestroyView, so all view access uses safe calls.
 */
package com.ixteto.modelb.view.aircraft.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixteto.common.flycontroller.FlyMode
import com.ixteto.common.product.IxtetoProductType
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.FragmentRealTimeWarmBinding
import com.ixteto.modelb.util.SelfCheckingStringUtil
import com.ixteto.modelb.util.ToastUtils
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity
import com.ixteto.modelb.view.aircraft.widget.ToastBeanView
import com.ixteto.modelb.view.aircraft.widget.ToastShow
import com.ixteto.modelb.widget.NotificationDialog
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean
import com.ixteto.modelblib.lib.presenter.base.NotificationType
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter
import com.ixteto.modelblib.util.ResourcesUtils
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.modelblib.util.TransformUtils
import com.ixteto.modelblib.view.warn.AircraftWarnBaseFragment
import com.ixteto.util.log.IxtetoLog
import java.lang.ref.WeakReference

/**
 * Acts as the WarnToastUi for WarnPresenter and passes navigation and go-home events to whatever
 * listener the host registers.
 */
class AircraftRealTimeWarnFragment: AircraftWarnBaseFragment<WarnPresenter.WarnToastRequest>(), WarnPresenter.WarnToastUi {
    private val TAG = "AircraftRealTimeWarnFragment"
    private var binding: FragmentRealTimeWarmBinding? = null

    /**
     * Callbacks to the host. Only showCurrentWarnView, isGoHomePending and isGoHomeHovering are
     * called from this class.
     */
    interface OnAircraftWarnFragmentListener {
        fun showFlightStatusView()
        fun showWarnHistoryView()
        fun showCurrentWarnView()
        fun isStartAnimEnable(): Boolean
        fun setDetailsViewVisible(visible: Boolean, duration: Long)
        fun isGoHomePending()
        fun isGoHomeHovering(isGoHomeHovering: Boolean)
    }

    private var mOnAircraftWarnFragmentListener: OnAircraftWarnFragmentListener? = null
    /**
     * Held weakly so a closed dialog can be collected, while a dialog that is still showing can
     * still be found to avoid opening a second one.
     */
    private var mNoGPSDialog: WeakReference<NotificationDialog>? = null
    /**
     * Holds the warnings from the last realTimeWarn call and is the baseline for finding new ones.
     * Membership depends on WarnBean's equals and hashCode.
     */
    private val curRealTimeWarns = mutableSetOf<WarnBean>()
    /**
     * Stays true until the first onPause or showFirstWarnToastView. Only while it is true does
     * onResume ask for the connect state.
     */
    private var isNeedSelfChecking = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks in receiveToast can cancel the refresh that
     * is still pending.
     */
    private val mCheckAndShowWarnRunnable = Runnable {
        checkAndShowWarn()
    }

    private var redZoneDialog: NotificationDialog? = null
    /**
     * Latches that let each limit warning be spoken once per enabled period. showAircraftWarnToast
     * clears them when the limit is disabled.
     */
    private var isSpeakAltitude: Boolean = false
    private var isSpeakDistance: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =  FragmentRealTimeWarmBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Tapping the message, the count icon or the toast text opens the host's
            // current-warning view. The close button only collapses the badge.
            closeWarm.setOnClickListener{closeWarn()}
            warnContent.setOnClickListener {
                mOnAircraftWarnFragmentListener?.showCurrentWarnView()
            }
            ivWarnToastCount.setOnClickListener {
                mOnAircraftWarnFragmentListener?.showCurrentWarnView()
            }
            toastMsgTv.setOnClickListener {
                mOnAircraftWarnFragmentListener?.showCurrentWarnView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNeedSelfChecking) {
            // Runs only on the first resume. The first onPause clears the flag, so later resumes
            // skip this call.
            mRequestManager.fetchConnectState(true)
        }
    }

    override fun onPause() {
        super.onPause()
        isNeedSelfChecking = false
    }

    override fun realTimeWarn(warnBeanList: MutableList<WarnBean>?) {
        // A null or empty list clears the state. INVISIBLE hides the badge but keeps its layout
        // space.
        if (warnBeanList.isNullOrEmpty()) {
            curRealTimeWarns.clear()
            binding?.warnContent?.visibility = View.INVISIBLE
            binding?.closeWarm?.visibility = View.GONE
        }else {
            binding?.warnContent?.visibility = View.VISIBLE
            // The set removes duplicate warnings in the incoming list before the comparison.
            val newWarns = warnBeanList.toSet()
            val addWarns = mutableListOf<WarnBean>()
            // Collects only warnings not seen before. For example, if curRealTimeWarns is {A,B}
            // and the new list is [B,C], then addWarns is [C] and curRealTimeWarns becomes {B,C}.
            newWarns.forEach {
                if (!curRealTimeWarns.contains(it)) {
                    addWarns.add(it)
                }
            }
            IxtetoLog.d("REAL_TIME_WARN", "newWarns = ${newWarns}")
            IxtetoLog.d("REAL_TIME_WARN", "curRealTimeWarns = ${curRealTimeWarns}")
            IxtetoLog.d("REAL_TIME_WARN", "addWarns = ${addWarns}")
            // The baseline is replaced only after the comparison, so removed warnings drop out and
            // are never spoken.
            curRealTimeWarns.clear()
            curRealTimeWarns.addAll(newWarns)
            // New warnings expand the badge and are each spoken once. Warnings that were already
            // present stay silent. updateRealTimeWarnDetails also recolors the badge.
            if (addWarns.isNotEmpty()) {
                updateRealTimeWarnDetails()
                showWarn()
                addWarns.forEach {
                    val warnMsg = SelfCheckingStringUtil.getSelfContent(requireContext(), SelfCheckingStringUtil.getWarnString(it.warnBeanMsgID))
                    SpeechToneManager.instance().speak(warnMsg, false)
                }
            } else {
                // With no new warnings, a collapsed badge shows the count and an expanded badge
                // refreshes its text. Either way the color is checked again, because a red or
                // orange warning may have gone.
                if (!isShowWarnDetails) {
                    binding?.warn?.let {
                        it.text = curRealTimeWarns.size.toString()
                    }
                } else {
                    updateRealTimeWarnDetails()
                }
                updateWarnColor()
            }
        }
    }

    /**
     * Caches the last text joined from the details. closeWarn clears it after writing the count,
     * so the next details update writes the text again.
     */
    private var lastWarning = ""

    private fun updateRealTimeWarnDetails() {
        // Joins the localized text of every current warning with four spaces, in the set's
        // iteration order.
        val tipsString = curRealTimeWarns.joinToString(separator = "    ") {
            SelfCheckingStringUtil.getSelfContent(requireContext(), SelfCheckingStringUtil.getWarnString(it.warnBeanMsgID))
        }
        // Skips setting the TextView when the joined text has not changed.
        if (tipsString != lastWarning) {
            lastWarning = tipsString
            binding?.warn?.apply {
                text = tipsString
            }
        }

        binding?.closeWarm?.visibility = View.VISIBLE
        updateWarnColor()
    }

    /**
     * Collapses the badge to 35dp with the warning count centered, and hides the arrow and the
     * close button.
     */
    private fun closeWarn() {
        binding?.let {
            val newLayoutParams = it.warnContent.layoutParams as ConstraintLayout.LayoutParams
            newLayoutParams.width = resources.getDimension(R.dimen.common_35dp).toInt()
            it.warnContent.layoutParams = newLayoutParams
            it.warn.gravity = Gravity.CENTER
            it.arrow.visibility = View.GONE
            it.closeWarm.visibility = View.GONE
            isShowWarnDetails = false
            it.warn.text = curRealTimeWarns.size.toString()
            lastWarning = ""
        }
    }

    private var isShowWarnDetails = false
    /**
     * Widens the badge to 133dp with the text aligned to the start. It sets no text itself, so
     * callers pair it with updateRealTimeWarnDetails.
     */
    private fun showWarn() {
        binding?.let {
            val newLayoutParams = it.warnContent.layoutParams as ConstraintLayout.LayoutParams
            newLayoutParams.width = resources.getDimension(R.dimen.common_133dp).toInt()
            it.warnContent.layoutParams = newLayoutParams
            it.warn.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            it.arrow.visibility = View.VISIBLE
            it.closeWarm.visibility = View.VISIBLE
            isShowWarnDetails = true
        }
    }

    // red (1) wins over orange (3); otherwise green
    private fun updateWarnColor() {
        // The whole set is checked for red before orange is looked at, so order does not matter. A
        // set of {orange, red} gives red.
        for (warnBean in curRealTimeWarns) {
            if (warnBean.color == 1) {
                binding?.warnContent?.setBackgroundResource(R.drawable.shape_warn_red)
                return
            }
        }
        for (warnBean in curRealTimeWarns) {
            if (warnBean.color == 3) {
                binding?.warnContent?.setBackgroundResource(R.drawable.shape_warn_orange)
                return
            }
        }
        binding?.warnContent?.setBackgroundResource(R.drawable.shape_warn_green)
    }

    override fun showWarnState(warnBean: WarnBean) {
    }

    /****************************warn fragment************************************/

    fun setOnAircraftWarnFragmentListener(onAircraftWarnFragmentListener: OnAircraftWarnFragmentListener) {
        mOnAircraftWarnFragmentListener = onAircraftWarnFragmentListener
    }

    /**
     * Unknown product types, or a missing request manager, are ignored. Otherwise the presenter is
     * told to start checking warn state.
     */
    override fun connect(type: IxtetoProductType?) {
        if (type == IxtetoProductType.UNKNOWN || mRequestManager == null) {
            return
        }
        mRequestManager.enableCheckWarnState(true)
    }

    override fun disconnect() {
        // 失联时，清除并显示本地告警
        curRealTimeWarns.clear()
        // Adds a local warning with level 10 and color 1, so updateWarnColor shows red. It is not
        // spoken, because it skips realTimeWarn. The next realTimeWarn compares its list against
        // this entry.
        curRealTimeWarns.add(WarnBean().also {
            it.level = 10
            it.color = 1
            it.setMsg(2)
        })
        binding?.warnContent?.visibility = View.VISIBLE
        updateRealTimeWarnDetails()
        showWarn()
    }

    override fun receiveNotification(type: NotificationType?, ojb: Any?) {
    }

    override fun onFlyModeChange(flyMode: FlyMode?) {
    }

    override fun receiveToast(toastBean: ToastBean?) {
        // Null toasts are dropped. The rest of the work runs on the UI thread.
        if (toastBean == null) {
            return
        }
        ThreadUtils.runOnUiThread {
            // When ToastBeanView.add returns false, non-warning toasts are dropped. Warning toasts
            // always go on.
            if (!ToastBeanView.add(toastBean.msgId)) {
                if (toastBean.icon != ToastBeanIcon.ICON_WARN) {
                    return@runOnUiThread
                }
            }
            if (mRequestManager != null) {
                mRequestManager.addHistoryData(toastBean)
                // A warning toast replaces the inline message text and joins the current-warn
                // list. Any other toast shows briefly and is then removed from ToastBeanView, so
                // the same message can pass add again later.
                if (toastBean.icon == ToastBeanIcon.ICON_WARN) {
                    binding?.toastMsgTv?.text = toastBean.msgId
                    mRequestManager.addCurrentWarnData(toastBean)
                } else {
                    ToastUtils.showToastShort(toastBean.msgId)
                    ToastBeanView.remove(toastBean.msgId)
                }
            }
            // Redraws the group now and once more 3 seconds later. Each new toast cancels the
            // pending refresh and starts the 3 seconds again, so only one refresh waits at a time.
            checkAndShowWarn()

            handler.removeCallbacks(mCheckAndShowWarnRunnable)
            handler.postDelayed(mCheckAndShowWarnRunnable, 3000)
        }
    }

    /**
     * Hides the group when there is no alarm data. The count label appears only for more than one
     * entry: one entry shows the group without a number, three show "3".
     */
    private fun checkAndShowWarn() {
        val currentAlarmData = mRequestManager.currentAlarmData
        val isEmpty = CollectionUtil.isEmpty(currentAlarmData)
        if (isEmpty) {
            binding?.groupAlarmMessage?.visibility = View.GONE
        } else {
            binding?.groupAlarmMessage?.visibility = View.VISIBLE
            binding?.tvWarnToastCount?.visibility = if (currentAlarmData.size > 1) View.VISIBLE else View.GONE
            binding?.tvWarnToastCount?.text = currentAlarmData.size.toString()
        }
    }

    override fun receiveCenterToast(toastBean: ToastBean?) {
        // Skipped when the fragment has no activity, which keeps requireActivity from throwing.
        if (activity != null) {
            requireActivity().runOnUiThread {
                ToastShow.showCenterToast(requireContext(), toastBean)
            }
        }
    }

    override fun showBeginnerMode(beginnerMode: Boolean) {
        // Nothing happens when beginner mode is off.
        if (beginnerMode) {
            val dialog = NotificationDialog(requireActivity())
            dialog.setOuterBackground(R.drawable.bg_black_70_radius_3)
            val speedStr = AircraftSettingState.getBeginnerSpeed().toString() + TransformUtils.getSpeedUnitStrEn()
            // Fills the message with fixed values, 30 m and 100 m or 98 ft and 328 ft when English
            // units are on, plus the beginner speed with its unit suffix.
            val content = String.format(
                ResourcesUtils.getString(R.string.fly_warn_dialog_beginner_mode_open_content),
                if (TransformUtils.isEnUnit()) "98 ft" else "30 m",
                if (TransformUtils.isEnUnit()) "328 ft" else "100 m",
                speedStr
            )
            dialog.setContent(content)
            dialog.setTitle(R.string.fly_warn_dialog_beginner_mode_open_dialog_title)
            dialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
            val contentView = dialog.getContentView<View>(R.id.tv_dlg_msg)
            val tvContent = contentView as TextView
            tvContent.setTextColor(ResourcesUtils.getColor(R.color.color_yellow))
            // The OK button only closes the dialog. The cancel slot, labelled with the
            // beginner-mode button text, opens settings with entrance 1 and then closes.
            dialog.setOkClickListener {
                dialog.dismissDialog()
            }
            dialog.setCancelClickListener(R.string.fly_warn_dialog_beginner_mode_open_dialog_ok_button) {
                gotoSettingActivity(1)
                dialog.dismissDialog()
            }
            // The dialog was just built, so this checks only that new instance and does not stop a
            // second beginner dialog from opening.
            if (!dialog.isShowing) {
                dialog.showDialogForWarnManager()
            }
        }
    }

    // entrance type 1 opens the settings from beginner mode
    private fun gotoSettingActivity(from: Int) {
        // Any failure, such as requireActivity throwing while detached, is caught and printed, and
        // no screen opens.
        try {
            val intent =
                Intent(requireActivity(), AircraftSettingActivity::class.java)
            intent.putExtra("setting_entrance", from)
            // Only entrance 1 also sets the beginner_mode extra.
            if (from == 1) {
                intent.putExtra("beginner_mode", true)
            }
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showBeginnerModeGPSTakeOffToast() {
        showToast(getString(R.string.fly_warn_beginner_take_off), ToastBeanIcon.ICON_WARN)
    }

    override fun showBeginnerModeNoGPSTakeOffDialog() {
        // Skipped when the preference stored under the same key that setOkClick receives is
        // already true.
        val isDontShowAgain = SharedPreferencesStore.getBoolean("setting_config", "sp_setting_beginner_mode_no_gps_take_off", false)
        if (isDontShowAgain) {
            return
        }
        // Returns while an earlier no-GPS dialog is still alive and showing, so the dialogs do not
        // stack.
        if (null != mNoGPSDialog) {
            val noGpsDialog = mNoGPSDialog!!.get()
            if (null != noGpsDialog && noGpsDialog.isShowing) {
                return
            }
        }
        val noGpsDialog = NotificationDialog(
            activity,
            R.layout.common_dialog_notification_one_button_with_dont_show_again
        )
        noGpsDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
        noGpsDialog.setContent(R.string.fly_warn_dialog_content_beginner_warn)
        noGpsDialog.setOkClick("sp_setting_beginner_mode_no_gps_take_off")
        mNoGPSDialog = WeakReference(noGpsDialog)
        noGpsDialog.showDialog()
    }

    override fun showBeginnerModeNoGPSTakeOffToast() {
        val mToastBean =
            ToastBean(getString(R.string.fly_warn_dialog_content_beginner_warn_toast), ToastBeanIcon.ICON_WARN)
        controller.showToast(mToastBean)
    }

    override fun showTooBigWindToast() {
        showToast(getString(R.string.warn_is_too_big_wind_when_takeoff), ToastBeanIcon.ICON_WARN)
    }

    /**
     * Clears the self-check flag, so later resumes stop fetching the connect state.
     */
    override fun showFirstWarnToastView() {
        if (isNeedSelfChecking) {
            isNeedSelfChecking = false
        }
    }

    override fun showWarnToastView(boolean: Boolean) {

    }

    /**
     * Handled the same way as a disconnect, by showing the local red warning.
     */
    override fun showFirstWarnToastViewIsNotConnect() {
        disconnect()
    }

    // 1: max height reached, 2: max range reached
    override fun showAircraftWarnToast(toastMsgID: Int, enable: Boolean) {
        when (toastMsgID) {
            1 -> {
                // While enabled, a toast appears on every call, but speech happens only on the
                // first. Calls of enable, enable, disable, enable give three toasts and two spoken
                // warnings.
                if (enable) {
                    val toastBean = ToastBean(ResourcesUtils.getString(R.string.fly_warn_max_height), ToastBeanIcon.ICON_WARN)
                    controller.showToast(toastBean)
                    if (!isSpeakAltitude) {
                        isSpeakAltitude = true
                        SpeechToneManager.instance().speak(R.string.fly_warn_max_height)
                        IxtetoLog.debug_i(TAG, "showAircraftWarnToast speed = WARN_REACH_MAX_HEIGHT")
                    }
                } else {
                    isSpeakAltitude = false
                }
            }
            // Works like case 1, using the distance latch and the range text.
            2 -> {
                if (enable) {
                    val toastBean = ToastBean(ResourcesUtils.getString(R.string.fly_warn_max_range), ToastBeanIcon.ICON_WARN)
                    controller.showToast(toastBean)
                    if (!isSpeakDistance) {
                        isSpeakDistance = true
                        SpeechToneManager.instance().speak(R.string.fly_warn_max_range)
                        IxtetoLog.debug_i(TAG, "showAircraftWarnToast speed = WARN_REACH_MAX_RANGE")
                    }

                } else {
                    isSpeakDistance = false
                }
            }
        }
    }

    override fun showGoHomePendingDialog() {
        // Both go-home callbacks pass straight to the host listener and do nothing if none is
        // registered.
        mOnAircraftWarnFragmentListener?.isGoHomePending()
    }

    override fun showGoHomeHoveringDialog(isShow: Boolean) {
        mOnAircraftWarnFragmentListener?.isGoHomeHovering(isShow)
    }

    override fun showRedZoneWarnDialog() {
        // Returns while the earlier dialog is still showing. The click handler reads the field, so
        // it closes whichever dialog was stored last.
        if (redZoneDialog != null && redZoneDialog!!.isShowing) {
            return
        }
        redZoneDialog = NotificationDialog(requireActivity(), R.layout.common_dialog_notification_one_button_no_title)
                .setContent(R.string.aircraft_warn_take_off_red_zone)
                .setOkClickListener(R.string.sure) {
                    if (redZoneDialog != null) {
                        redZoneDialog!!.dismissDialog()
                    }
                }
        redZoneDialog?.showDialog()
    }

    override fun showStickLimitedToast() {
    }

    private fun logI(msg: String) {
        IxtetoLog.debug_i(TAG, msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy. Callbacks that arrive later find null
        // and skip their view updates.
        binding = null
    }
}
