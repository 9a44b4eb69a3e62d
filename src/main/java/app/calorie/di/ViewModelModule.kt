/*
 * Koin bindings that make SharedViewModel and SdkBaseSharedViewModel resolve to one and the same
 * instance.
 */
package app.calorie.di

import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import com.brisara.data.SharedViewModel
import org.koin.dsl.module

/**
 * The app-wide SharedViewModel, also served as the SDK's SdkBaseSharedViewModel. The screens' own
 * view models take no arguments and come from ViewModelProvider.
 */
val viewModelModule = module {
    single { SharedViewModel(get()) }
    // Aliases the existing single rather than building a second SharedViewModel.
    single<SdkBaseSharedViewModel> { get<SharedViewModel>() }
}
