// Stand-in for Google's consent SDK, an ad-consent service that is not rebuilt: the parameters of
// a consent request, which this stand-in does not read.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
