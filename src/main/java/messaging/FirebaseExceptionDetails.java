package messaging;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Locale;

/**
 * A Firestore exception's code and message as Flutter reads them; PERMISSION_DENIED gives the code
 * "permission-denied".
 */
public class FirebaseExceptionDetails extends Exception {
    private final String code;

    public FirebaseExceptionDetails(FirebaseFirestoreException exception, Throwable cause) {
        super(exception.getMessage(), cause);
        // Locale.ROOT keeps this locale-independent; under a Turkish default, INVALID_ARGUMENT
        // would lower to a dotless ı.
        code = exception.getCode().name().toLowerCase(Locale.ROOT).replace('_', '-');
    }

    public String getCode() {
        return code;
    }
}
