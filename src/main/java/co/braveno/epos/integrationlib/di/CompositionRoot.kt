package co.braveno.epos.integrationlib.di

import android.app.Application
import co.braveno.epos.integrationlib.EposExtensionResponseListener
import co.braveno.epos.integrationlib.EposRequestDispatcher
import co.braveno.epos.integrationlib.EposResponseListener
import co.braveno.epos.integrationlib.common.ProcessInForegroundStateHolder

/** What one init call made, found again by its owner when a response arrives. */
internal interface CompositionRoot {
    val eposRequestDispatcherApi: EposRequestDispatcher
    val listener: EposResponseListener
    val extensionListener: EposExtensionResponseListener?
}

internal class CompositionRootImpl(
    val owner: String,
    app: Application,
    override val listener: EposResponseListener,
    override val extensionListener: EposExtensionResponseListener?,
) : CompositionRoot {
    override val eposRequestDispatcherApi =
        EposRequestDispatcher(app, listener, extensionListener != null, owner)

    init {
        // Foreground requests wait for the app to be in the foreground, which this tracks.
        ProcessInForegroundStateHolder.init(app)
    }
}
