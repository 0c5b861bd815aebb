package app.onboarding.hilt;

import kz.lanvotia.mobile.screens.main.onboarding.OnboardingBottomSheetFragment;

/**
 * The object from generatedComponent() is cast to this type and called once, on first attach.
 */
public interface OnboardingBottomSheetInjector {
    void injectOnboardingBottomSheet(OnboardingBottomSheetFragment f);
}
