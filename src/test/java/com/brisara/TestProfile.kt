package com.brisara

import app.diary.DiaryRepository
import org.koin.core.context.KoinContextHandler

/** Gives every onboarding page a value through the app's own repository, as the pages do. */
fun completeProfile(imperial: Boolean = false): DiaryRepository {
    val repository = KoinContextHandler.get().get<DiaryRepository>()
    if (imperial) repository.setWaterGoal(1)
    repository.gender = 1
    repository.setWeightGoal(if (imperial) 154f else 70f)
    repository.setBmi(if (imperial) 5.75f else 175f)
    repository.setName("15.06.1990")
    repository.setProfileFromPosition(3)
    repository.setPlan(1)
    return repository
}
