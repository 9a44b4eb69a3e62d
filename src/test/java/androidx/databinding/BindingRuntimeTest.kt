package androidx.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.OnBoardBinding
import com.brisara.onboard.OnBoardViewModel
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.idle
import com.brisara.koinGet
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingRuntimeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A real layout through DataBindingUtil: its binding observes the view model's LiveData while the owner is started. */
    @Test
    fun liveDataChangeReachesTheBoundViewWhileTheOwnerIsStarted() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val binding = DataBindingUtil.inflate<OnBoardBinding>(LayoutInflater.from(controller.get()), R.layout.activity_on_board, null, false)
        val shared = koinGet<SharedViewModel>()
        binding.setVariable(3, ViewModelProvider(controller.get()).get(OnBoardViewModel::class.java))
        binding.setVariable(2, shared)
        binding.setLifecycleOwner(controller.get())
        binding.executePendingBindings()
        val next = binding.secondTextView
        shared.saveEnabled.value = true
        idle()
        assertTrue(next.isEnabled)
        controller.pause().stop()
        shared.saveEnabled.value = false
        idle()
        assertTrue(next.isEnabled)
        controller.start()
        idle()
        assertFalse(next.isEnabled)
    }
}
