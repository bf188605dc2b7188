/*
 * Tests the auth core's device-code login against a MockEngine. The device endpoint always answers
 * deviceJson, and every other request takes the next scripted status and body in order. The engine
 * records each request as its path, a question mark and the form body, so tests can check the form
 * fields that were sent. The UI listener picks browser verification, cancels on a network failure
 * and collects each set of instructions it is shown. Each login runs under a ten-second timeout,
 * so a polling loop that never ends fails the test.
 */
package com.belrono.auth

import com.belrono.auth.commons.AuthError
import com.belrono.auth.commons.AuthResultMetadata
import com.belrono.auth.commons.KtorConfig
import com.belrono.auth.commons.TokenManagementStrategy
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.commons.token.TokenData
import com.belrono.auth.core.AuthInstructions
import com.belrono.auth.core.AuthUiStateChangeListener
import com.belrono.auth.core.TeyaAuthCore
import com.belrono.auth.core.initTeyaAuthCore
import com.belrono.auth.core.ktx.authenticateKtx
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TeyaAuthCoreTest {

    /**
     * The user_code UC here is what the result and the shown instructions are checked against.
     */
    private val deviceJson = """{"device_code":"dc","user_code":"UC","verification_uri":"https://v",
        "verification_uri_complete":"https://v?c=UC","qr_code":"qr","expires_in":300,"interval":0}"""
    private val tokensJson = """{"token_type":"Bearer","refresh_token":"rt","access_token":"at",
        "scope":"s","expires_in":3600}"""

    private fun MockRequestHandleScope.json(body: String, status: HttpStatusCode = HttpStatusCode.OK) =
        respond(body, status, headersOf(HttpHeaders.ContentType, "application/json"))

    private fun core(tokenReplies: MutableList<Pair<HttpStatusCode, String>>, forms: MutableList<String>): TeyaAuthCore {
        val engine = MockEngine { request ->
            forms += "${request.url.encodedPath}?${request.body.toByteArray().decodeToString()}"
            if (request.url.encodedPath == "/oauth/v2/device") {
                json(deviceJson)
            } else {
                // Replies are taken in order, and a request after the script is used up throws, so
                // an extra token request fails the test.
                val (status, body) = tokenReplies.removeAt(0)
                json(body, status)
            }
        }
        // Each call builds a new core over its own engine and scripts.
        return initTeyaAuthCore(
            teyaIdHostUrl = "id.example",
            isProductionEnv = true,
            clientId = "client",
            clientSecret = "secret",
            ktorConfig = KtorConfig(engine),
            tokenManagementStrategy = TokenManagementStrategy.InMemoryNotManaged,
        )
    }

    private val ui = object : AuthUiStateChangeListener {
        val instructions = mutableListOf<AuthInstructions>()
        override fun onLoading() = Unit
        // Calls onCancel at once, so no test waits on a retry prompt.
        override fun onNetworkConnectionFailed(onRetry: () -> Unit, onCancel: () -> Unit) = onCancel()
        override fun onPreInstructions(onPreInstructionsFinished: (VerificationMethod) -> Unit) =
            onPreInstructionsFinished(VerificationMethod.ByBrowser)
        override fun onAuthInstructions(instructions: AuthInstructions) {
            this.instructions += instructions
        }
    }

    @Test
    fun deviceCodeLoginPollsUntilApprovedThenManagesTheToken() = runBlocking {
        val forms = mutableListOf<String>()
        val core = core(
            mutableListOf(
                HttpStatusCode.BadRequest to """{"error":"authorization_pending"}""",
                HttpStatusCode.OK to tokensJson,
            ),
            forms,
        )

        // Even with showFirstTimeTutorial set, the single() check below expects instructions to be
        // shown once across both polls.
        val result = withTimeout(10.seconds) { core.authenticateKtx(ui, showFirstTimeTutorial = true) }

        assertEquals(Ok(AuthResultMetadata("UC")), result)
        val shown = ui.instructions.single()
        assertEquals("UC", shown.userCode)
        assertEquals(VerificationMethod.ByBrowser, shown.initialVerificationMethod)
        assertEquals(TokenData("at", null), core.getCurrentTokenDataIfValid())
        // Three requests in all: the device-code request, the pending poll and the successful
        // poll.
        assertEquals(3, forms.size)
        assertTrue(forms[0], forms[0].startsWith("/oauth/v2/device?client_id=client&client_secret=secret"))
        // The grant type appears URL-encoded in the form body, followed by the device code from
        // deviceJson.
        assertTrue(forms[2], forms[2].contains("grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Adevice_code&device_code=dc"))
    }

    @Test
    fun rejectedGrantEndsLoginAsExpiredAndOtherErrorsAsServerErrors() = runBlocking {
        // invalid_grant from the token endpoint is expected to end the login as QrCodeExpired,
        // with no token kept.
        val expired = core(mutableListOf(HttpStatusCode.BadRequest to """{"error":"invalid_grant"}"""), mutableListOf())
        assertEquals(Err(AuthError.QrCodeExpired), withTimeout(10.seconds) { expired.authenticateKtx(ui) })
        assertEquals(null, expired.getCurrentTokenDataIfValid())

        // A 403 with a body that is not JSON is expected to come back as ServerCommunicationError
        // with its status and raw body.
        val denied = core(mutableListOf(HttpStatusCode.Forbidden to "no"), mutableListOf())
        assertEquals(
            Err(AuthError.ServerCommunicationError(403, "no")),
            withTimeout(10.seconds) { denied.authenticateKtx(ui) },
        )
    }
}
