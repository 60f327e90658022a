/*
 * Turns an exception into the code and message map that a Flutter Firestore error carries, and
 * sends that error back as a reply. toErrorMap looks for a FirebaseFirestoreException either as
 * the exception itself or as its direct cause. replyWithError wraps the resulting map together
 * with the exception's own message.
 */
package app.firestore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import messaging.FirebaseExceptionDetails;
import messaging.Messages;

public abstract class FirestoreErrors {
    public static Map toErrorMap(Exception e) {
        Map errorMap = new HashMap<>();

        // A null exception yields an empty map, so replyWithError still sends an error, but one
        // with no details.
        if (e == null) {
            return errorMap;
        }

        FirebaseExceptionDetails details = null;

        if (e instanceof FirebaseFirestoreException) {
            details =
                    new FirebaseExceptionDetails(
                            (FirebaseFirestoreException) e, e.getCause());
        } else if (e.getCause() != null
                && e.getCause() instanceof FirebaseFirestoreException) {
            details =
                    new FirebaseExceptionDetails(
                            (FirebaseFirestoreException) e.getCause(),
                            e.getCause().getCause() != null ? e.getCause().getCause(): e.getCause());
        }

        if (details != null) {
            errorMap.put("code", details.getCode());
            errorMap.put("message", details.getMessage());
        }

        // Only the "unknown" code is logged, together with the stack trace of the original
        // exception.
        if(errorMap.containsKey("code") && Objects.requireNonNull(errorMap.get("code")).equals("unknown")) {
            Log.e("FLTFirebaseFirestore", "An unknown error occurred", e);
        }
        return errorMap;
    }

    public static void replyWithError(@NonNull Messages.Reply result, Exception e) {
        Map errorMap = toErrorMap(e);
        Messages.FlutterError error = new Messages.FlutterError("firebase_firestore", (e != null) ? e.getMessage() : null, errorMap);
        result.reply(error);
    }
}
