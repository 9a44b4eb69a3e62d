// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the
// Application base of com.brisara.App. App starts Koin itself before calling onCreate here, so this
// base starts nothing of its own.
package client.boonbon.boonbonsdk

import android.app.Application

abstract class AppSdk : Application()
