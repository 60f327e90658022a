// Stand-in for Google's consent SDK, an ad-consent service that is not rebuilt: an error of a
// consent request or form. This project reads nothing of it.
package com.google.android.ump;

public class FormError {
}
