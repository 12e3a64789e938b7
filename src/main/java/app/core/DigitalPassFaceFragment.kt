/*
 * Shows a digital access pass by pushing the passed badge model's UI state into the injected view
 * model, then drawing the profile, badges, offline banner, status animation and QR codes from that
 * state. When the live clock is enabled, a once-per-second loop shows a base timestamp plus the
 * `elapsedRealtime` time passed since it was set; `onPause` cancels the loop and `onResume`
 * restarts it from the same base. QR refresh runs as a `lifecycleScope` coroutine that collects
 * `refreshTicks` and asks the activity for a manual refresh on each tick, and the `isRefreshing`
 * flag ends it in `onStop`. Layout weights and heights adapt to the bottom system-bar inset and to
 * the measured height of the profile view.
 */
package app.core

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.core.Base64Bitmaps.decodeBase64Bitmap
import java.util.Date
import kotlin.math.abs
import kotlin.time.Duration

class DigitalPassFaceFragment : BaseFragment() {
    /**
     * Assigned in `onCreateView`, so every method that touches a view must run after the view has
     * been created.
     */
    private lateinit var binding: FaceRecognitionPassBinding
    val viewModel: ImageCacheViewModel by inject()
    /**
     * Replaced in `onCreateView` with the screen brightness reported by `BrightnessUtils`.
     */
    private var maxBrightness = 80
    private var activeDialog: Dialog? = null
    private val shareManager: ScreenNavigator by inject()
    /**
     * `baseTimestamp` and `baseElapsedRealtime` are set together by `startTimer`, and the shown
     * time is `baseTimestamp + (elapsedRealtime now - baseElapsedRealtime)`; for example, a base
     * of 1,000,000 ms plus 5,000 ms elapsed shows 1,005,000.
     */
    private var baseTimestamp = 0L
    private var baseElapsedRealtime = 0L
    private var timerJob: Job? = null
    private val dateFormatter: DateFormatter by inject()
    private val appConfig: AppConfig by inject()
    /**
     * Reading `appConfig` here resolves it while the fragment is being built, and the date order
     * is fixed for the life of this instance.
     */
    private val dateFormatStyle =
        if (appConfig.isFormatAmericanDateEnabled()) DateOrder.AMERICAN else DateOrder.EUROPEAN
    /**
     * Keeps the `refreshTicks` loop running while true, and tells `onResume` whether refreshing
     * has to be started again.
     */
    private var isRefreshing = false
    private var refreshJob: Job? = null

    private val loggerFactory: AppControllers by inject()
    private val logger = loggerFactory.createTracker("DAP")

    companion object {}

    /**
     * Shared by both the base64 and the URL QR loads. On success it caches the drawable and makes
     * the QR clickable; on error it only shows the cached bitmap, so the QR stays non-interactive
     * unless an earlier load succeeded.
     */
    private val qrLoadCallback: ImageLoader.LoadCallback = object : ImageLoader.LoadCallback {
        override fun onSuccess(drawable: Drawable?) {
            if (drawable != null) {
                viewModel.cacheImage("DigitalPassQR", drawable)
            }
            // Runs even when the drawable is null, so the QR becomes clickable without anything
            // being cached.
            enableQrInteraction()
        }

        override fun onError() {
            viewModel.getCachedImage("DigitalPassQR")?.let { localBitmap ->
                binding.qrImage.setImageBitmap(localBitmap)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FaceRecognitionPassBinding>(inflater, R.layout.fragment_digital_access_face_recognition_pass, container, false).also { requireBinding ->
        this.binding = requireBinding
        requireBinding.setLifecycleOwner(this)
        (activity as DigitalPassActivity).setToolbarTitle("")
        // If the argument is missing, a default model is used instead.
        val digitalBadgeModel = arguments?.getParcelable<DigitalBadgeModel>("DIGITAL_BADGE_MODEL") ?: DigitalBadgeModel()

        // Must come before `onViewCreated`, because that method renders from
        // `viewModel.uiState.value`.
        viewModel.updateUiState(digitalBadgeModel.uiState)
        maxBrightness = BrightnessUtils.getScreenBrightness(context)
        if (appConfig.isLiveClockEnabled()) {
            // The clock starts from server time only when the device clock is more than 30 seconds
            // away from it; see `chooseTimestamp`.
            val epochTimestamp = chooseTimestamp(digitalBadgeModel.uiState.serverTimestamp, System.currentTimeMillis())
            binding.clockText.setVisibility(View.VISIBLE)
            startTimer(epochTimestamp)
        } else {
            binding.clockText.setVisibility(View.GONE)
        }
        setupWindowInsets()
    }.root

    private fun enableQrInteraction() {
        binding.qrImage.isClickable = true
        binding.qrImage.isFocusable = true
        binding.qrImage.setOnClickListener(object : OnSafeClickListener(5) {
            override fun onSafeClick(view: View) {
                // The base64 QR takes priority, and the URL form is used only when the base64
                // value is null or blank.
                val qr = viewModel.uiState.value.qrBase64
                if (!qr.isNullOrBlank()) {
                    shareManager.navigate(
                        context,
                        Destination.QrCode(
                            viewModel.uiState.value.qrBase64!!,
                            "TYPE_BASE64",
                            viewModel.uiState.value.holderSubtitle,
                            UserProfile.getInstance().getEmailAddress()
                        )
                    )
                    return
                }
                shareManager.navigate(
                    context,
                    Destination.QrCode(
                        viewModel.uiState.value.qrUrl,
                        "TYPE_URL",
                        viewModel.uiState.value.holderSubtitle,
                        UserProfile.getInstance().getEmailAddress()
                    )
                )
            }
        })
        // Screen readers get the description but no click action, and the node is reported as not
        // clickable, even though touch clicks still work.
        ViewCompat.setAccessibilityDelegate(
            binding.qrImage,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setClickable(false)
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    info.setContentDescription(StringResources.getString("common.description.access_qr"))
                }
            }
        )
        // Brightness is raised only from this point, which the shown code reaches only through a
        // successful QR load.
        activity?.let {
            raiseScreenBrightness(it)
        }
    }

    private fun setupWindowInsets() {
        // Returns the insets unconsumed, so child views still receive them. The header's top
        // margin and the bottom spacer's padding follow the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val headerParams = binding.header.layoutParams as LinearLayout.LayoutParams
            headerParams.topMargin = systemBars.top
            binding.header.layoutParams = headerParams
            val bottomInset = binding.bottomInset
            bottomInset.setPadding(bottomInset.paddingLeft, bottomInset.paddingTop, bottomInset.paddingRight, systemBars.bottom)
            applyBottomInset(systemBars.bottom)
            insets
        }
    }

    /**
     * Converts pixels to dp before comparing. For example, 126 px at density 3.0 is 42 dp, which
     * gives true, while 96 px is 32 dp, which gives false.
     */
    fun hasLargeBottomInset(bottomInsetsPx: Int): Boolean =
        bottomInsetsPx / resources.displayMetrics.density > 40.0f

    fun applyBottomInset(bottomInsetsPx: Int) {
        val layoutParams = binding.topSection.layoutParams as LinearLayout.LayoutParams
        // Once `applyLayoutHeights` has set the top weight to 0, inset-based weights are skipped,
        // so the fixed-height layout for a short profile view is kept.
        if (isWeightZero(layoutParams)) return
        // A tall inset (over 40 dp) gives the bottom section more room: a 40/60 split instead of
        // 43/57.
        val pair = if (hasLargeBottomInset(bottomInsetsPx)) {
            40.0f to 60.0f
        } else {
            43.0f to 57.0f
        }
        val (weight1, weight2) = pair
        val layoutParams2 = binding.bottomSection.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = weight1
        layoutParams2.weight = weight2
        binding.topSection.layoutParams = layoutParams
        binding.bottomSection.layoutParams = layoutParams2
    }

    /**
     * The top section wraps its content, the profile view gets a fixed minimum height, and the
     * bottom section (height 0, weight 1) takes whatever space is left.
     */
    private fun applyLayoutHeights(minHeightPx: Int) {
        val layoutParamsX = binding.topSection.layoutParams as LinearLayout.LayoutParams
        // -2 is `ViewGroup.LayoutParams.WRAP_CONTENT`.
        layoutParamsX.height = -2
        layoutParamsX.weight = 0f
        binding.topSection.layoutParams = layoutParamsX

        val layoutParamsY = binding.profileView.layoutParams as LinearLayout.LayoutParams
        layoutParamsY.height = minHeightPx
        layoutParamsY.weight = 0f
        binding.profileView.layoutParams = layoutParamsY

        val layoutParamsZ = binding.bottomSection.layoutParams as LinearLayout.LayoutParams
        layoutParamsZ.height = 0
        layoutParamsZ.weight = 1f
        binding.bottomSection.layoutParams = layoutParamsZ
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before rendering, so the listener catches the first layout pass that follows.
        observeLayoutReady()

        val state = viewModel.uiState.value
        state.renderState()

        ImageLoader.loadIfNotEmpty(binding.imgLogo, state.logoUrl)
        // Schedules the first refresh loop; `onResume` then sees `isRefreshing` already true and
        // does not schedule a second one.
        startRefreshing()
    }

    override fun onResume() {
        super.onResume()
        logViewOpened()
        // Restarts refreshing if a stop has ended it.
        if (!isRefreshing) {
            startRefreshing()
        }
        // Only restarts an existing job that is no longer active; with a null `timerJob` the
        // comparison is null, not false. For example, a base of 1,000,000 ms with 60,000 ms
        // elapsed since `startTimer` restarts at 1,060,000, so the clock keeps counting through a
        // pause.
        if (appConfig.isLiveClockEnabled() && timerJob?.isActive == false) {
            startTimer(baseTimestamp + SystemClock.elapsedRealtime() - baseElapsedRealtime)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the loop stops; the base fields are kept for the restart in `onResume`.
        timerJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Ends any refreshTicks loop. The collectors live in lifecycleScope,
        // which a stop alone does not cancel.
        isRefreshing = false
        refreshJob?.cancel()
        // Clears the reference only when the dialog is showing; a dialog that is not showing stays
        // referenced.
        activeDialog?.let {
            if (it.isShowing) {
                activeDialog?.dismiss()
                activeDialog = null
            }
        }
    }

    /**
     * `bindBadges` runs before `loadQrCodes`, so any QR resize from hiding all badges is applied
     * before the QR image loads.
     */
    fun DigitalPassUiState.renderState() {
        Log.w("UI", "UI REFRESH")
        updateAnimation()
        bindProfile()
        bindBadges()
        bindConnectionState()
        loadQrCodes()
    }

    /**
     * Evaluates to null, and loads nothing, when the fragment has no context.
     */
    fun loadQrCodes(): Unit? = context?.let {
        val qrBase64 = viewModel.uiState.value.qrBase64
        val secondaryCodeBase64 = viewModel.uiState.value.secondaryCodeBase64
        if (!qrBase64.isNullOrBlank()) {
            val bitmap = decodeBase64Bitmap(qrBase64)
            ImageLoader.loadBitmap(binding.qrImage, bitmap, true, qrLoadCallback)
        } else {
            // The `nanoTime` query value makes each request URL distinct, so a response stored for
            // an earlier URL is not reused.
            val url = viewModel.uiState.value.qrUrl + "?time=" + System.nanoTime()
            ImageLoader.loadUri(url, binding.qrImage, true, qrLoadCallback)
        }
        // The secondary code uses its own callback, so it leaves the cached QR and the QR view
        // untouched.
        if (!secondaryCodeBase64.isNullOrBlank()) {
            val bitmap = decodeBase64Bitmap(secondaryCodeBase64)
            ImageLoader.loadBitmap(binding.secondaryCodeImage, bitmap, true, object : ImageLoader.LoadCallback {
                override fun onSuccess(drawable: Drawable?) {}

                override fun onError() {}
            })
        }
    }

    fun refreshQr() {
        logger.logEvent("QR_REFRESH", "Triggering QR refresh from fragment")
        Log.d("QR_REFRESH", "QR REFRESH")
        // The refresh request goes to the hosting activity, and is skipped when `isActivityAlive`
        // is false.
        if (isActivityAlive()) {
            (activity as DigitalPassActivity).requestManualRefresh()
        }
    }

    // Prefers the server time when the device clock differs from it by more than 30 seconds.
    fun chooseTimestamp(serverTimestamp: Long?, deviceTimestamp: Long): Long {
        // For example, with a server time of 1,000,000, a device time of 1,020,000 differs by
        // 20,000 ms and the device time is used, while 1,045,000 differs by 45,000 ms and the
        // server time is used. A null server time always gives the device time.
        if (serverTimestamp == null || abs(deviceTimestamp - serverTimestamp) <= 30000L) {
            return deviceTimestamp
        }
        return serverTimestamp
    }

    fun DigitalPassUiState.scheduleQrRefresh() {
        // Set even when no job is launched below, so an already-expired QR does not make
        // `onResume` schedule again.
        isRefreshing = true
        val now = chooseTimestamp(serverTimestamp, System.currentTimeMillis())
        // For example, an expiry of 1,060,000 with `now` at 1,000,000 leaves 60,000 ms, so the
        // first tick comes after 60 s.
        val remaining = qrExpiresAt - now
        if (remaining > 0L) {
            refreshJob = lifecycleScope.launch {
                // The interval is computed once, so every later tick uses the same spacing as the
                // first, not a new time until expiry.
                refreshTicks(Duration.parse("${remaining}ms")).collect {
                    refreshQr()
                }
            }
        }
    }

    fun View.visibleList(isVisible: Boolean) {
        // `INVISIBLE` keeps the badge's space in the layout, unlike `GONE`.
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun DigitalPassUiState.bindConnectionState() {
        // Only shows the banner; nothing here hides it again once the device is back online.
        if (!isOnline) {
            logger.logEvent("uiState", "Device is OFFLINE, showing connection lost banner")
            binding.connectionLostBanner.visibility = View.VISIBLE
        }
    }

    fun updateAnimation() {
        val binding = binding
        val animationRes = viewModel.uiState.value.theme.animationRes
        // The tag holds the last resource set, so re-rendering with the same theme does not
        // restart the animation; `repeatCount` -1 makes it repeat without end.
        if (binding.statusAnimation.tag != animationRes) {
            binding.statusAnimation.setAnimation(animationRes)
            binding.statusAnimation.repeatCount = -1
            binding.statusAnimation.playAnimation()
            binding.statusAnimation.tag = animationRes
        }
    }

    fun observeLayoutReady() {
        val viewTreeObserver = binding.profileView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewHeight = binding.profileView.height
                // The height stays 0 until the view is measured; the listener removes itself on
                // the first non-zero height, so the check runs once.
                if (viewHeight > 0) {
                    binding.profileView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val minPx = UiHelpers.dpToPx(context, 184)
                    // For example, at density 3.0 the minimum is 552 px, so a 500 px profile view
                    // is fixed at 552 px and `applyLayoutHeights` switches the sections to fixed
                    // heights.
                    if (viewHeight < minPx) {
                        applyLayoutHeights(minPx)
                    }
                }
            }
        })
    }

    fun DigitalPassUiState.bindBadges() {
        val binding = binding
        var anyVisible = false
        // Pairs each visibility flag with its view, so one loop sets every badge and tracks
        // whether any badge is shown.
        for ((isVisible, icon) in listOf(
            showFirstBadge to binding.firstBadge,
            showSecondBadge to binding.secondBadge,
            showThirdBadge to binding.thirdBadge,
            showFourthBadge to binding.fourthBadge,
            showFifthBadge to binding.fifthBadge,
            showSixthBadge to binding.sixthBadge,
            showImageBadge to binding.imageBadge
        )) {
            icon.visibleList(isVisible)
            if (isVisible) {
                anyVisible = true
            }
        }
        val backgroundRes = viewModel.uiState.value.theme.badgeBackgroundRes
        binding.badgeContainer.setBackgroundResource(backgroundRes)
        binding.badgeContainer.setVisibility(if (anyVisible) View.VISIBLE else View.GONE)
        // With no badges, the badge row is `GONE` and the QR gets a fixed size of 224 dp.
        if (!anyVisible) {
            resizeQr()
        }

        // The image badge's visibility is set again here, and `GONE` replaces the `INVISIBLE` the
        // loop gave it.
        if (showImageBadge) {
            ImageLoader.loadUrl(imageBadgeUrl, binding.imageBadge)
            binding.imageBadge.setVisibility(View.VISIBLE)
        } else {
            binding.imageBadge.setVisibility(View.GONE)
        }
    }

    fun DigitalPassUiState.bindProfile() {
        val binding = binding
        // A successful load with a null drawable leaves the profile view's visibility unchanged.
        binding.profileView.loadImage(profileImageUrl, true, object : ImageLoader.LoadCallback {
            override fun onSuccess(drawable: Drawable?) {
                if (drawable != null) {
                    binding.profileView.setVisibility(View.VISIBLE)
                    viewModel.cacheImage("DigitalPassIMG", drawable)
                }
            }

            override fun onError() {
                // The cached profile image is set on the inner image view, and the profile view
                // itself is made visible.
                viewModel.getCachedImage("DigitalPassIMG")?.let { savedImage ->
                    binding.profileView.setVisibility(View.VISIBLE)
                    binding.profileView.findViewById<ImageView>(R.id.profile).setImageBitmap(savedImage)
                }
            }
        })
        binding.holderNameText.text = holderName
        binding.holderSubtitleText.text = holderSubtitle
        binding.expiryText.text = expiryLabel
        binding.statusText.text = statusLabel
    }

    fun isWeightZero(topParams: LinearLayout.LayoutParams): Boolean {
        return topParams.weight == 0.0f
    }

    private fun startRefreshing() {
        val state = viewModel.uiState.value
        isRefreshing = true
        // Cancels any earlier job first, so two refresh loops never run at once.
        refreshJob?.cancel()
        state.scheduleQrRefresh()
    }

    fun startTimer(epochTimestamp: Long) {
        baseTimestamp = epochTimestamp
        baseElapsedRealtime = SystemClock.elapsedRealtime()
        timerJob?.cancel()
        // Runs in the view's lifecycle scope, so the loop also ends when the view is destroyed.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val elapsed = SystemClock.elapsedRealtime() - baseElapsedRealtime
                val displayTime = baseTimestamp + elapsed
                bind(displayTime)
                // The time is shown before the first delay, so the clock appears at once and then
                // updates every second.
                delay(1000L)
            }
        }
    }

    // Emits a tick after every interval for as long as refreshing is active.
    fun refreshTicks(interval: Duration): Flow<Unit> = flow {
        // The flag is checked before each wait, so clearing it ends the loop after the current
        // delay; cancelling the job ends it right away.
        while (isRefreshing) {
            delay(interval)
            emit(Unit)
        }
    }

    fun logViewOpened() {
        val params = mapOf("is_fr" to "true")
        Analytics.logEvent("digital_id_active", DigitalPassFaceFragment::class.java, params)
    }

    private fun bind(timestampMillis: Long) {
        // Formats the date and time in the American or European order chosen when the fragment was
        // built.
        val formatted = dateFormatter.formatDateWithOptions(
            DateFormatStyle.FULL_DATE_TIME,
            dateFormatStyle,
            Date(timestampMillis),
            null,
            true
        )
        binding.clockText.setText(formatted)
    }

    fun resizeQr() {
        val defaultSize = UiHelpers.dpToPx(context, 224)
        val qrLayoutParams = binding.qrImage.layoutParams as LinearLayout.LayoutParams
        // The QR gets both width and height, while the secondary code below only gets its width
        // changed.
        qrLayoutParams.width = defaultSize
        qrLayoutParams.height = defaultSize
        binding.qrImage.layoutParams = qrLayoutParams
        val overlayLayoutParams = binding.secondaryCodeImage.layoutParams as LinearLayout.LayoutParams
        overlayLayoutParams.width = defaultSize
        binding.secondaryCodeImage.layoutParams = overlayLayoutParams
    }
}
