/*
 * Checks when AddDishViewModel enables saving. updateField puts typed text into field 0, the name,
 * or field 1, the weight. saveEnabledLive must turn true only for a non-empty name together with a
 * whole, non-zero weight that can be read as a number.
 */
package com.brisara.ui.screens.addmydish

import app.diary.DiaryRepository
import com.brisara.idle
import com.brisara.koinGet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddDishViewModelTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun saveIsEnabledOnlyWithANameAndANonZeroWeight() {
        val viewModel = AddDishViewModel()
        val enabled = mutableListOf<Boolean?>()
        viewModel.updateField("300", 1); enabled += viewModel.saveEnabledLive.value
        viewModel.updateField("Stew", 0); viewModel.updateField("0", 1); enabled += viewModel.saveEnabledLive.value
        // saveDish is called while saving is disabled. After real time and an idle looper, no own
        // dish may have been stored.
        viewModel.saveDish(); Thread.sleep(200); idle()
        assertEquals(emptyList<Any>(), koinGet<DiaryRepository>().ownDishes)
        viewModel.updateField("300", 1); enabled += viewModel.saveEnabledLive.value
        // The trace is as follows. "300" with no name gives false. "Stew" with "0" gives false.
        // "300" after that gives true.
        assertEquals(listOf(false, false, true), enabled)
    }

    @Test
    fun aDecimalALoneMinusOrAHugeNumberIsNoWeight() {
        val viewModel = AddDishViewModel()
        viewModel.updateField("Stew", 0)
        // 99999999999 exceeds the Int range (max 2147483647), and 12.5 is not whole, so neither
        // may count as a weight.
        val enabled = listOf("12.5", "-", "99999999999").map { viewModel.updateField(it, 1); viewModel.saveEnabledLive.value }
        assertEquals(listOf(false, false, false), enabled)
    }
}
