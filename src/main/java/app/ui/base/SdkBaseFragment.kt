/*
 * Base for SDK fragments that resolves two shared view models through Koin and binds one into the
 * layout before the parent's view setup runs.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.BaseFragment
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import com.brisara.data.SharedViewModel
import org.koin.android.ext.android.inject

abstract class SdkBaseFragment<VM : SdkBaseViewModel, VDB : ViewDataBinding> : BaseFragment<VM, VDB>() {

    override fun getViewModelId(): Int = 3

    /**
     * Koin resolves this lazily on first access, which here happens in onViewCreated.
     */
    val sharedViewModel: SharedViewModel by inject()
    val sdkSharedViewModel: SdkBaseSharedViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding variable id of the shared view model
        binding.setVariable(2, sharedViewModel)
        // Runs after setVariable, so the shared model is already bound when the parent handles the
        // view.
        super.onViewCreated(view, savedInstanceState)
    }
}
