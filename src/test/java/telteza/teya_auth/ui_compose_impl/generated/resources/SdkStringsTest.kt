package telteza.teya_auth.ui_compose_impl.generated.resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import telteza.unified_epos_sdk.poslink.generated.resources._collectCommonMainString0Resources as collectPosLinkStrings

/** The SDK's strings come from the .cvr records at the offsets that their accessors give. */
@RunWith(RobolectricTestRunner::class)
class SdkStringsTest {

    /** Reads [resource] with the device set to [language] ("en" has no file of its own). */
    private suspend fun read(language: String, resource: StringResource): String {
        RuntimeEnvironment.setQualifiers(language)
        return getString(resource)
    }

    @Test
    fun readsTheRecordOfTheLanguageAndFallsBackToTheDefault() = runBlocking {
        assertEquals("Got it", read("en", Res.string.button_got_it))
        // cs lists the key; de does not, so it reads the unqualified values file.
        assertEquals("Got it", read("cs", Res.string.button_got_it).trim())
        assertEquals("Start scanning", read("de", Res.string.button_start_scanning))
    }

    @Test
    fun everyKeyReadsInEveryLanguage() = runBlocking {
        val languages = listOf("en", "cs", "da", "de", "el", "es", "hr", "hu", "is", "it", "no", "pl", "pt", "ru", "sk", "sv")
        val posLinkStrings = mutableMapOf<String, StringResource>().also { collectPosLinkStrings(it) }
        for ((key, resource) in Res.allStringResources.toList() + posLinkStrings.toList()) {
            for (language in languages) {
                val text = read(language, resource)
                assertTrue("$key/$language: '$text'", text.isNotBlank() && '|' !in text)
            }
        }
    }
}
