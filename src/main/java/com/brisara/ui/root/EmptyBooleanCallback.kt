package com.brisara.ui.root

// Ignores the result of a background save
object EmptyBooleanCallback : Function1<Boolean?, Unit> {
    /**
     * The result, including null, is discarded; nothing runs after the save.
     */
    override fun invoke(result: Boolean?) {

    }

}
