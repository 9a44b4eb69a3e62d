/*
 * Hosts the main screen: listeners and LiveData observers turn user actions and shared view-model
 * changes into IntentState dispatches, and onEvent renders incoming TutorialState values into
 * views. A five-step tutorial overlay is driven by tutorialStep and by the Tutorial delivered
 * through navigationEvent, which must arrive before any step is shown. Camera and gallery pictures
 * come back through onActivityResult and are handed on as file paths via queryEvent. A top sheet
 * lists meals for selection, and back presses unwind keyboard, tutorial step, sheet and fragment
 * in that order. The Cicerone navigator is attached only between onResume and onPause.
 */
package com.brisara.ui.root

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import app.ui.base.BaseSharedActivity
import app.ui.base.SdkBaseFragment
import app.ui.binding.RootLayoutBinding
import app.image.createJpegFile
import app.image.getPictureDirectory
import app.image.saveJpegPreview
import app.image.scaleBitmap
import app.intentstate.ActivityDialogHost
import app.intentstate.IntentState
import app.intentstate.TutorialState
import app.calorie.data.Meal
import app.calorie.data.SelectionState
import app.calorie.data.Tutorial
import app.statusbar.util.StatusBarHelper
import app.core.mvi.ViewState
import app.ui.ext.setVisibleElseHideDefault

import client.boonbon.boonbonsdk.dialog.DialogEvaluation
import client.boonbon.boonbonsdk.utilities.TopSheetBehavior
import client.boonbon.boonbonsdk.utilities.ext.dpToPx

import com.airbnb.lottie.LottieAnimationView
import com.brisara.R
import com.brisara.ui.views.KeyboardView

import java.io.File

import com.github.terrakok.cicerone.NavigatorHolder
import org.koin.android.ext.android.getKoin

class RootActivity : BaseSharedActivity<RootViewModel, RootLayoutBinding>() {
    override val layoutId = R.layout.activity_main

    /**
     * Resolved from Koin on first use, which is in onResume, so it is never looked up before the
     * activity is resumed.
     */
    private val navigatorHolder: NavigatorHolder by lazy {
        getKoin().get<NavigatorHolder>(NavigatorHolder::class, null, null)
    }

    /**
     * Index of the tutorial step on screen, from 0 to 4. Next raises it, back lowers it, and
     * closing or skipping resets it to 0, which also stops back from walking the tutorial.
     */
    private var tutorialStep = 0
    /**
     * Absolute path of the file handed to the camera app. It stays null until a capture intent has
     * actually started and is read back when result 2020 arrives.
     */
    private var photoPath: String? = null

    /**
     * Set only by the navigationEvent observer. Reading it earlier, through applyTutorialLayout or
     * showTutorialStep, throws UninitializedPropertyAccessException.
     */
    private lateinit var tutorialData: Tutorial
    /**
     * Created in onCreate and attached to navigatorHolder in onResume, so it must exist before the
     * first resume.
     */
    private lateinit var navigator: ActivityDialogHost

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the AppCompat delegate already has light mode when it
        // sets up this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        // The camera's file path outlives the activity, so a photo taken while it was recreated
        // still arrives.
        photoPath = savedInstanceState?.getString("photoPath")

        viewModel.bindLifecycle(lifecycle)

        // Advances one step with no upper check here. Step 4 hides this button, so in practice the
        // step stays within 0 to 4.
        findViewById<TextView>(R.id.tutorialNextTextView).setOnClickListener {
            tutorialStep++
            showTutorialStep(tutorialStep)
        }

        // Closes the overlay, then sends CloseTutorialMenuIntent and TutorialFinishShownIntent in
        // that order, showing the finish frame between the two dispatches.
        findViewById<ImageView>(R.id.tutorialMenuShowOrCloseImageView).setOnClickListener {
            val mainContainerCL = findViewById<FrameLayout>(R.id.tutorialBGFrameLayout)
            mainContainerCL.setVisibleElseHideDefault(isVisible = false)
            val tutorialCL = findViewById<ConstraintLayout>(R.id.tutorialConstraintLayout)
            tutorialCL.setVisibleElseHideDefault(isVisible = false)
            tutorialStep = 0
            dispatchAppIntent(IntentState.CloseTutorialMenuIntent)
            val layout = findViewById<FrameLayout>(R.id.tutorialBottomMenuFrameLayoutFinish)
            layout.setVisibleElseHideDefault(isVisible = true)
            dispatchAppIntent(IntentState.TutorialFinishShownIntent)
        }

        // Unlike the menu close button, this only hides the overlay and sends
        // FinishTutorialIntent, the same intent step 4 sends on its own.
        findViewById<TextView>(R.id.tutorialSkipTextView).setOnClickListener {
            val mainContainerCL = findViewById<FrameLayout>(R.id.tutorialBGFrameLayout)
            mainContainerCL.setVisibleElseHideDefault(isVisible = false)
            val tutorialCL = findViewById<ConstraintLayout>(R.id.tutorialConstraintLayout)
            tutorialCL.setVisibleElseHideDefault(isVisible = false)
            tutorialStep = 0
            dispatchAppIntent(IntentState.FinishTutorialIntent)
        }

        // The camera intent is sent only from inside the requestPermission callback. The capture
        // itself is started later, by the progressVisible observer.
        findViewById<View>(R.id.cameraButton).setOnClickListener {
            inAppLab.requestPermission(this, 10) {
                dispatchAppIntent(IntentState.CameraIntent)
            }
        }

        findViewById<ImageView>(R.id.galleryButton).setOnClickListener {
            // When refreshing is false, the requestPermission callback decides the new value before the intent is
            // sent. Otherwise the intent is sent directly.
            if (!sharedViewModel.refreshing) {
                inAppLab.requestPermission(this, 11) {
                    sharedViewModel.refreshing = it
                    dispatchAppIntent(IntentState.GalleryIntent)
                }
            } else {
                dispatchAppIntent(IntentState.GalleryIntent)
            }
        }

        // Records only ACTION_DOWN. Other touch actions leave firstLoad and range as they were.
        findViewById<View>(R.id.sheetTouchView).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // For a view 200 px tall, a touch at y = 150 gives firstLoad = true and range =
                // (150f, 200f). A touch at y = 100 gives false, because the check is strictly
                // greater than half.
                sharedViewModel.firstLoad =
                    event.y > findViewById<View>(R.id.sheetTouchView).height.toFloat() / 2
                sharedViewModel.range = event.y to
                        findViewById<View>(R.id.sheetTouchView).height.toFloat()
            }
            // Returning false leaves the touch unconsumed, so the view's normal touch handling
            // still runs.
            false
        }

        // "Done" in the meal sheet saves the selected dishes to the chosen meal.
        findViewById<View>(R.id.onDoneAddDishesView).setOnClickListener {
            dispatchAppIntent(IntentState.NamePrevIntent)
        }

        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.color31))
        // This last call has an effect only on API 21 and above, where it makes the bar
        // translucent with color 0 after the transparent and color settings above.
        setStatusBarColor(0)

        navigator = ActivityDialogHost(this, R.id.rootContainer)
        // A missing extra reads as false. Launcher.start is what puts this extra on the intent.
        viewModel.setPendingFlag(intent.getBooleanExtra("IntentModel", false))

        sharedViewModel.maxCount.observe(this) {
            it?.let { res ->
                setBackgroundRes(res)
                // Only the scanner sets a white background, and its camera and gallery buttons go with it.
                findViewById<View>(R.id.scannerButtons).setVisibleElseHideDefault(res == R.color.white)
            }
        }

        // The tutorial must be stored before applyTutorialLayout runs, because setTutorialImage
        // reads the tutorialData field, not the parameter. Null values are ignored.
        sharedViewModel.navigationEvent.observe(this) { tutorial ->
            tutorial?.let { item ->
                tutorialData = item
                applyTutorialLayout(item)
                dispatchAppIntent(IntentState.ShowTutorialIntent)
            }
        }

        // Only true triggers a load. False and null do nothing.
        sharedViewModel.emptyVisible.observe(this) { flag ->
            if (flag == true) {
                dispatchAppIntent(IntentState.LoadMealsIntent)
            }
        }

        // Only true starts a capture. launchCamera sets this value back to false first thing.
        sharedViewModel.progressVisible.observe(this) { activated ->
            if (activated == true) {
                launchCamera()
            }
        }

        // Nothing reacts to state changes. While sliding, the background's alpha is set straight
        // from the slide offset.
        TopSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottomSheetLayout))
            .setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    state: Int
                ) {
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) {
                    findViewById<View>(R.id.bottomSheetBackground).alpha =
                        slideOffset
                }
            })
        // Both follow-up lambdas passed to execute are empty, so nothing on this screen reacts
        // when the call finishes or fails. The result observer below works the same way.
        sharedViewModel.labEvent.observe(this) {
            it?.let { event ->
                sharedViewModel.execute({ inAppLab.onLabEvent(event) }, {}, {})
            }
        }

        sharedViewModel.labResultEvent.observe(this) {
            it?.let { event ->
                sharedViewModel.execute({ inAppLab.onLabResultEvent(event) }, {}, {})
            }
        }

        sharedViewModel.dialogVisible.observe(this) {
            // Shown once per request, so a later activity does not show it again.
            if (it == true) {
                DialogEvaluation.show(this)
                // Setting false here makes the observer fire again at once with false, which the
                // check above ignores.
                sharedViewModel.dialogVisible.value = false
            }
        }

        sharedViewModel.dishesSaved.observe(this) {
            if (it == true) {
                // Runs every time a true value is delivered, with no check that an ad was shown
                // before.
                inAppLab.showInterstitial(this)
            }
        }

        // Paired with inAppLab.release in onDestroy.
        inAppLab.attachActivity(this)
    }

    /**
     * Places the four tutorial images by the ids -1, 1, 2 and 3, then moves and resizes the
     * pointer frame to the tutorial's own x, y, width and height.
     */
    private fun applyTutorialLayout(it: Tutorial) {
        val imageView = findViewById<ImageView>(R.id.tutorialCircleImageView)
        setTutorialImage(imageView, tutorialData, -1)

        val dataImageView = findViewById<ImageView>(R.id.tutorialDataImageView)
        setTutorialImage(dataImageView, tutorialData, 1)

        val startImageView = findViewById<ImageView>(R.id.tutorialStartImageView)
        setTutorialImage(startImageView, tutorialData, 2)

        val stopImageView = findViewById<ImageView>(R.id.tutorialStopImageView)
        setTutorialImage(stopImageView, tutorialData, 3)

        val pointerView = findViewById<FrameLayout>(R.id.tutorialPointerLayout)
        findViewById<FrameLayout>(R.id.tutorialPointerLayout)
            .x = it.x
        findViewById<FrameLayout>(R.id.tutorialPointerLayout)
            .y = it.y
        // This cast needs the pointer frame's parent to be a ConstraintLayout. Assigning the
        // params back afterwards is what makes the new size take effect.
        val layout = findViewById<FrameLayout>(R.id.tutorialPointerLayout).layoutParams
                as ConstraintLayout.LayoutParams
        layout.width = it.width
        layout.height = it.height
        pointerView.layoutParams = layout
    }

    /**
     * Looks up an image by its id field, not by its list position, and copies its bitmap and x and
     * y offsets onto the view.
     */
    private fun setTutorialImage(
        imageView: ImageView,
        tutorialData: Tutorial,
        id: Int
    ) {
        // first throws NoSuchElementException when no image has this id, so every tutorial needs
        // entries with ids -1, 1, 2 and 3.
        val image = tutorialData.images.first { it.id == id }
        imageView.setImageBitmap(image.bitmap)
        imageView.x = image.x
        imageView.y = image.y
    }

    override fun provideViewModel(): RootViewModel {
        return createViewModel(RootViewModel::class.java)
    }

    private fun setBackgroundRes(resId: Int) {
        findViewById<CoordinatorLayout>(R.id.rootLayout)
            .setBackgroundResource(resId)
    }

    /**
     * Saves a preview of the screenshot view's current image under namePrev in the picture
     * directory. It returns quietly if the view is absent from the layout.
     */
    private fun saveScreenshot(namePrev: String) {
        if (findViewById<ImageView>(R.id.screenshotImageView) == null) {
            return
        }

        // The safe cast yields null for any drawable that is not a BitmapDrawable, and then
        // nothing is saved.
        val bitmap = findViewById<ImageView>(R.id.screenshotImageView).drawable as? BitmapDrawable
        val rescaledBitmap = bitmap
            ?.bitmap
            ?.scaleBitmap(this.dpToPx(48))
        rescaledBitmap?.let {
            it.saveJpegPreview(namePrev, this.getPictureDirectory())
        }
    }

    /**
     * Below API 21 this does nothing.
     */
    private fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarHelper.setTranslucent(this, color)
        }
    }

    /**
     * Handles one state type per call through an if/else chain. State types not listed here are
     * ignored.
     */
    override fun onEvent(state: ViewState) {
        if (state is TutorialState.ShowItemTutorialState) {
            showTutorialStep(state.item)
        } else if (state is TutorialState.CloseTutorialBottomMenuState) {
            findViewById<FrameLayout>(R.id.tutorialBottomMenuFrameLayoutFinish)
                .setVisibleElseHideDefault(state.isFinished)
        } else if (state is TutorialState.ShowNothingTutorialState) {
            inAppLab.showRewardedAd(this, 24) {
                dispatchAppIntent(IntentState.AdMobRewardedIntent(it))
            }
        } else if (state is TutorialState.NamePrevState) {
            saveScreenshot(state.namePrev)
        } else if (state is TutorialState.OpenGalleryState) {
            // Request code 2021 routes the picked image back into the gallery branch of
            // onActivityResult.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2021)
        } else if (state is TutorialState.AddProductTopSheetBehaviorState) {
            // maxItem is the last index, so with three meals it is 2: indexes 0 and 1 get a
            // divider and the last row does not. An empty list adds no rows and dispatches no
            // MealIntent.
            val model = state.value
            val maxItem = model.size - 1
            findViewById<LinearLayout>(R.id.containerAddMeal).removeAllViews()
            model.forEachIndexed { index, meal ->
                val layout = findViewById<LinearLayout>(R.id.containerAddMeal)
                val child = LayoutInflater
                    .from(this)
                    .inflate(R.layout.raw_item_add_meal, findViewById<LinearLayout>(R.id.containerAddMeal), false)
                child.findViewById<TextView>(R.id.mealNameTextView).text = meal.name
                child.findViewById<View>(R.id.divider)
                    .setVisibleElseHideDefault(index < maxItem)
                // The first row is selected while it is being built. Its siblings have just been
                // removed and it is not attached yet, so the reset loop in selectMealItem finds no
                // children and only this row ends up marked.
                if (index == 0) {
                    selectMealItem(model, index, child)
                }
                child.setOnClickListener {
                    selectMealItem(model, index, it)
                }
                layout.addView(child)
            }
            // The sheet opens even when the list is empty.
            setSheetExpanded(true)
        } else if (state is TutorialState.ShowAddDishRootState) {
            setSheetExpanded(state.value)
        } else if (state is TutorialState.AnimateSubMenuRootState) {
            // The value is scaled and then truncated by toInt. For example, 100 gives 74.81, which
            // becomes 74.
            setStatusBarColor((state.value * 0.74814814f).toInt())
        }
    }

    /**
     * Sends a MealIntent for the chosen meal, then redraws the selection marks so only the given
     * row shows SELECT.
     */
    private fun selectMealItem(
        model: List<Meal>,
        index: Int,
        child: View
    ) {
        dispatchAppIntent(
            IntentState.MealIntent(model[index])
        )
        // Every attached row is reset before the chosen row is marked. Reversing this order would
        // clear the new selection straight away.
        val layout = findViewById<LinearLayout>(R.id.containerAddMeal)
        val size = layout.childCount
        if (size > 0) {
            (0 until size).forEach {
                val view = layout.getChildAt(it)
                view.findViewById<ImageView>(R.id.selectionImageView)
                    .setBackgroundResource(SelectionState.UN_SELECT.backgroundRes)
                view.findViewById<ImageView>(R.id.selectionImageView)
                    .setImageResource(SelectionState.UN_SELECT.iconRes)
                view.tag = false
            }
        }

        // The tag records selection per row: true on the chosen row, false on every other row.
        child.tag = true
        child.findViewById<ImageView>(R.id.selectionImageView)
            .setBackgroundResource(SelectionState.SELECT.backgroundRes)
        child.findViewById<ImageView>(R.id.selectionImageView)
            .setImageResource(SelectionState.SELECT.iconRes)
    }

    /**
     * Makes the overlay visible and sets each tutorial view's visibility for the given step. Step
     * 0 shows all four images and the animation, step 1 the circle and data images, step 2 only
     * the start image, step 3 only the stop image, and step 4 the bottom menu.
     */
    private fun showTutorialStep(step: Int) {
        findViewById<FrameLayout>(R.id.tutorialBGFrameLayout)
            .setVisibleElseHideDefault(true)
        findViewById<ConstraintLayout>(R.id.tutorialConstraintLayout)
            .setVisibleElseHideDefault(true)
        // Here images is read by list position, not by the id used in setTutorialImage, so steps 0
        // to 4 need at least five entries. Step 4 hides the description anyway.
        if (step < 5) {
            findViewById<TextView>(R.id.tutorialDescription)
                .text = getString(tutorialData.images[step].description)
        }
        when (step) {
            0 -> {
                findViewById<FrameLayout>(R.id.tutorialItems1)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialMenuShowOrCloseBgImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialMenuTextView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialNextTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialSkipTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<FrameLayout>(R.id.tutorialBottomMenuContainer)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialCircleImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialDataImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialStartImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialStopImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialDescription)
                    .setVisibleElseHideDefault(true)
                findViewById<FrameLayout>(R.id.tutorialCircleImageViewFrameLayout)
                    .setVisibleElseHideDefault(true)
                // Moves the animation 42 dp above its laid-out position. It is also set to play
                // back and forth on every pass.
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView).y =
                    -dpToPx(resources, 42).toFloat()
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .setAnimation("tutorial/animation.json")
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .repeatCount = 5000
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .repeatMode = ValueAnimator.REVERSE
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .playAnimation()
            }
            1 -> {
                findViewById<FrameLayout>(R.id.tutorialItems1)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialMenuShowOrCloseBgImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialMenuTextView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialNextTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialSkipTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<FrameLayout>(R.id.tutorialBottomMenuContainer)
                    .setVisibleElseHideDefault(false)
                findViewById<FrameLayout>(R.id.tutorialCircleImageViewFrameLayout)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialCircleImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialDataImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialStartImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialStopImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialDescription)
                    .setVisibleElseHideDefault(true)
            }
            2 -> {
                findViewById<FrameLayout>(R.id.tutorialItems1)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialMenuShowOrCloseBgImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialMenuTextView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialNextTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialSkipTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<FrameLayout>(R.id.tutorialBottomMenuContainer)
                    .setVisibleElseHideDefault(false)
                findViewById<FrameLayout>(R.id.tutorialCircleImageViewFrameLayout)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialCircleImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialDataImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialStartImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialStopImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialDescription)
                    .setVisibleElseHideDefault(true)
            }
            3 -> {
                findViewById<FrameLayout>(R.id.tutorialItems1)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialMenuShowOrCloseBgImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialNextTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialSkipTextView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialMenuTextView)
                    .setVisibleElseHideDefault(false)
                findViewById<FrameLayout>(R.id.tutorialBottomMenuContainer)
                    .setVisibleElseHideDefault(false)
                findViewById<FrameLayout>(R.id.tutorialCircleImageViewFrameLayout)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialCircleImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialDataImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialStartImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialStopImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialDescription)
                    .setVisibleElseHideDefault(true)
            }
            // The last step hides Next and Skip, so tutorialStep cannot grow past 4 through the
            // Next button. It also reports the tutorial as finished.
            4 -> {
                val mainContainerCL = findViewById<FrameLayout>(R.id.tutorialItems1)
                mainContainerCL.setVisibleElseHideDefault(isVisible = false)
                findViewById<ImageView>(R.id.tutorialMenuShowOrCloseBgImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialNextTextView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialSkipTextView)
                    .setVisibleElseHideDefault(false)
                findViewById<FrameLayout>(R.id.tutorialCircleImageViewFrameLayout)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialCircleImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialDataImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialStartImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<ImageView>(R.id.tutorialStopImageView)
                    .setVisibleElseHideDefault(false)
                findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                    .setVisibleElseHideDefault(false)
                findViewById<TextView>(R.id.tutorialDescription)
                    .setVisibleElseHideDefault(false)
                findViewById<FrameLayout>(R.id.tutorialBottomMenuContainer)
                    .setVisibleElseHideDefault(true)
                findViewById<ImageView>(R.id.tutorialMenuShowOrCloseImageView)
                    .setVisibleElseHideDefault(true)
                findViewById<TextView>(R.id.tutorialMenuTextView)
                    .setVisibleElseHideDefault(true)
                dispatchAppIntent(IntentState.FinishTutorialIntent)
            }
        }

        // The background frame shows only at step 0, so any other step hides it.
        findViewById<View>(R.id.bgTutorialFrameLayout)
            .setVisibleElseHideDefault(step == 0)
        // Step 0 calls playAnimation() here as well as inside its branch. Other steps call
        // cancelAnimation() only when isAnimating is true.
        if (step == 0) {
            findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                .playAnimation()
        } else if (findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                .isAnimating
        ) {
            findViewById<LottieAnimationView>(R.id.tutorialLottieAnimationView)
                .cancelAnimation()
        }
    }

    /**
     * Opens or closes the top sheet. Closing first empties filteredItems, so the list is already
     * cleared when the sheet collapses.
     */
    private fun setSheetExpanded(expand: Boolean) {
        if (!expand) {
            sharedViewModel.filteredItems.value = arrayListOf()
        }

        TopSheetBehavior
            .from(findViewById<ConstraintLayout>(R.id.bottomSheetLayout))
            .setState(
                if (expand) TopSheetBehavior.STATE_EXPANDED
                else TopSheetBehavior.STATE_COLLAPSED
            )
    }

    /**
     * Creates a JPEG file, wraps it in a FileProvider URI and starts the capture activity with
     * that URI as its output.
     */
    private fun launchCamera() {
        photoPath = null
        // Setting the flag back to false means the observer sees false, not a stale true that
        // would start a second capture.
        sharedViewModel.progressVisible.value = false
        try {
            val photoFile: File? = this
                .createJpegFile()
            photoFile?.also { file ->
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                    takePictureIntent.resolveActivity(packageManager)?.also {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            this,
                            "com.brisara.fileprovider",
                            file
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, 2020)
                        // Stored only after the capture has started. A failure before this point
                        // leaves photoPath null.
                        photoPath = file.absolutePath
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception, such as one from file creation or getUriForFile, is passed to the
            // view model as an error message.
            sharedViewModel.errorMessage.value = ex.message
        }
    }

    /**
     * Saves the value that onCreate restores, so a capture result that arrives after recreation
     * still finds its file.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
    }

    /**
     * Only request codes 2020, 2021 and 32459 are handled here. Any other code is dropped.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // The returned image data is never read, because the photo was written to photoPath.
            // Result codes other than OK and canceled are ignored.
            2020 -> when (resultCode) {
                RESULT_OK -> sharedViewModel.queryEvent.value = photoPath
                RESULT_CANCELED -> viewModel.exit()
            }
            // 2021 is the gallery pick: the picked image is copied into a new JPEG file and then
            // reaches the scanner like a camera photo.
            2021 -> if (resultCode == RESULT_OK) {
                // When there is no data, no URI, no input stream or no new file, file is null and
                // nothing is posted. use closes both streams after the copy.
                val file = data?.data?.let { uri -> contentResolver.openInputStream(uri) }?.use { input ->
                    createJpegFile()?.also { file -> file.outputStream().use { input.copyTo(it) } }
                }
                file?.let { sharedViewModel.queryEvent.value = it.absolutePath }
            }
            32459 -> {
                // super.onActivityResult is called only when handleActivityResult returns true.
                // Request codes other than 2020, 2021 and 32459 never reach super.
                if (!inAppLab.handleActivityResult(requestCode, resultCode, data)) {
                    sharedViewModel.scrollEnabled.value = false
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Back is handled by the first matching case, in this order: keyboard, tutorial step, open
     * sheet, then fragment. super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        val keyboard = findViewById<KeyboardView>(R.id.keyboardView)
        if (keyboard.visibility == View.VISIBLE) {
            keyboard.dismiss()
            return
        }

        // Walks back one step at a time, for example from 3 to 2. At 0, back falls through to the
        // checks below.
        if (tutorialStep > 0) {
            tutorialStep--
            showTutorialStep(tutorialStep)
            return
        }

        // Any sheet state other than collapsed counts as open here, and back collapses it instead of
        // leaving the screen.
        if (TopSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottomSheetLayout))
                .getState() != TopSheetBehavior.STATE_COLLAPSED
        ) {
            setSheetExpanded(false)
            return
        }

        // When the fragment in rootContainer is an SdkBaseFragment that reports itself cancelable,
        // back does nothing here. Any other fragment, or no fragment at all, leads to exit.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.rootContainer)
        if (fragment is SdkBaseFragment<*, *>) {
            if (!fragment.isCancelable()) {
                viewModel.exit()
            }
        } else {
            viewModel.exit()
        }
    }

    override fun onResume() {
        super.onResume()
        // While no navigator is set, between onPause and the next onResume, Cicerone commands
        // cannot reach this activity.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onDestroy() {
        // Both calls run before super.onDestroy. The second matches the attachActivity call in
        // onCreate.
        sharedViewModel.adjustPendingCount(-1)
        inAppLab.release()
        super.onDestroy()
    }

    /**
     * Entry point for opening this screen. bearScreen travels as the IntentModel extra; false (a
     * push offer) makes the first screen the paywall over Home.
     */
    companion object Launcher {
        /**
         * Opens this screen from any context and passes bearScreen along to setPendingFlag in
         * onCreate.
         */
        fun start(
            context: Context,
            bearScreen: Boolean
        ) {
            val intent = Intent(context, RootActivity::class.java)
            // Assigning flags replaces any flags already set, and addFlags then adds NEW_TASK,
            // which is what lets a non-activity context start this activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("IntentModel", bearScreen)
            context.startActivity(intent)
        }
    }
}
