/*
 * Writes a typed weight or height into the repository, with the tag choosing the field. It then
 * enables saving on the shared view model only when both stored values are nonzero. The weight and
 * height LiveData are not updated by that path; refreshValues pushes the repository values to
 * observers.
 */
package com.brisara.onboard.three.settingsweightheight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.mvi.UiIntent
import app.core.mvi.ViewState
import com.brisara.bindingadapters.toImperialPair
import com.brisara.common.BaseViewModel

class SettingsWeightHeightViewModel: BaseViewModel() {
    private var sources: List<LiveData<ViewState>> = emptyList()

    var tag: String = ""
    var path: String = ""

    fun updateValue(tag: String, path: String) {
        // Repeating the last tag and path returns early, so neither the repository nor the save
        // flag is touched.
        if (this.path == path && this.tag == tag) {
            return
        }
        this.tag = tag
        this.path = path

        var result = true

        // An empty path is stored as 0, which later disables saving; a tag outside these four
        // writes nothing but still recomputes the flag.
        when (tag) {
            "1" -> {
                repository.setWeight(
                    value = if (path.isEmpty()) {
                        0f
                    } else {
                        path.toFloat()
                    }
                )
            }
            "2" -> {
                repository.setHeight(
                    value = if (path.isEmpty()) {
                        0f
                    } else {
                        path.toFloat()
                    }
                )
            }
            "3" -> {
                val feetAndInches: Pair<String, String> = repository.getHeight().toImperialPair()

                val feet: Float = if (path.isEmpty()) {
                    0f
                } else {
                    path.toFloat()
                }

                // entered feet plus the stored inches converted to feet
                val converted: Float = feet + ((feetAndInches.second.toFloat() * 2.54f) / 30.48f)

                // The sum is stored as the height: path "5" with stored inches "6" gives 5 + (6 ×
                // 2.54) / 30.48 = 5.5.
                repository.setHeight(
                    value = converted
                )
            }
            "4" -> {
                val feetAndInches: Pair<String, String> = repository.getHeight().toImperialPair()

                val inches: Float = if (path.isEmpty()) {
                    0f
                } else {
                    path.toFloat()
                }

                // stored feet plus the entered inches converted to feet
                val converted: Float = feetAndInches.first.toFloat() + ((inches * 2.54f) / 30.48f)

                // With stored feet "5" and path "3", this stores 5 + (3 × 2.54) / 30.48 = 5.25.
                repository.setHeight(
                    value = converted
                )
            }
        }

        // This reads the repository after the write, so the field not being edited counts too:
        // weight 70 with a stored height of 0 keeps saving disabled.
        if (repository.weight == 0f || repository.getHeight() == 0f) {
            result = false
        }

        sharedViewModel.saveEnabled.value = result
    }

    val weightSource = MutableLiveData(
        repository.weight
    )

    private var weight: LiveData<Float> = weightSource

    val heightSource = MutableLiveData(
        repository.getHeight()
    )

    private var height: LiveData<Float> = heightSource

    fun getHeight(): LiveData<Float> {
        return height
    }

    fun getWeight(): LiveData<Float> {
        return weight
    }

    fun refreshValues() {
        weightSource.setValue(repository.weight)
        heightSource.setValue(repository.getHeight())
    }

    override fun getStateSources(): List<LiveData<ViewState>> {
        return sources
    }

    override fun handleIntent(appIntent: UiIntent) {
    }


}
