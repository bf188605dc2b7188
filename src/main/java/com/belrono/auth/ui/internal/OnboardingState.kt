/*
 * Defines the onboarding steps, each as a fixed set of string resources: the instructions text,
 * the label for the primary button and an optional label for a secondary button. Callers pick an
 * entry and resolve these resources for display, so adding a step means adding its strings to the
 * generated resources first.
 */
package com.belrono.auth.ui.internal

import org.jetbrains.compose.resources.StringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_initial_instructions
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_initial_primary_cta
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_qr_code_instructions
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_qr_code_primary_cta
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_qr_code_secondary_cta
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_website_verify_instructions
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_website_verify_primary_cta
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_onboarding_website_verify_secondary_cta

/**
 * The constructor values are fixed per entry and exposed read-only.
 */
internal enum class OnboardingState(
    val instructionsLabelRes: StringResource,
    val primaryButtonLabelRes: StringResource,
    val secondaryButtonLabelRes: StringResource? = null,
) {
    /**
     * Sets only the instructions and primary label, so its secondary label is null.
     */
    Initial(
        instructionsLabelRes = Res.string.terminal_onboarding_initial_instructions,
        primaryButtonLabelRes = Res.string.terminal_onboarding_initial_primary_cta,
    ),
    /**
     * Sets all three labels, using the QR-code strings.
     */
    QrCodeTutorial(
        instructionsLabelRes = Res.string.terminal_onboarding_qr_code_instructions,
        primaryButtonLabelRes = Res.string.terminal_onboarding_qr_code_primary_cta,
        secondaryButtonLabelRes = Res.string.terminal_onboarding_qr_code_secondary_cta,
    ),
    /**
     * Sets all three labels, using the website-verify strings.
     */
    RemoteLogin(
        instructionsLabelRes = Res.string.terminal_onboarding_website_verify_instructions,
        primaryButtonLabelRes = Res.string.terminal_onboarding_website_verify_primary_cta,
        secondaryButtonLabelRes = Res.string.terminal_onboarding_website_verify_secondary_cta,
    ),
}
