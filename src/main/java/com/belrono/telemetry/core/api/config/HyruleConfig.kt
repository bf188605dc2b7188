/*
 * Connection settings set through the DSL: a host and the OAuth credential strategy.
 */
package com.belrono.telemetry.core.api.config

import com.belrono.telemetry.core.api.UnifiedTelemetryDsl
import com.belrono.telemetry.core.api.exporters.OAuthProvider
import kotlin.properties.Delegates

@UnifiedTelemetryDsl
public class HyruleConfig internal constructor() {
    /**
     * Both fields use Delegates.notNull, so reading either before assignment throws
     * IllegalStateException.
     */
    public var host: String by Delegates.notNull()
    public var oAuth: OAuthProvider by Delegates.notNull()
}
