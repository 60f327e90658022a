/*
 * Checks how FirestoreErrors turns a Firestore exception into the code-and-message map Flutter
 * reads. It also checks that the UNKNOWN code is logged as an error, and that the FlutterError
 * reply is built from that same map.
 */
package app.firestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreException.Code;

import java.util.List;
import java.util.Map;

import messaging.Messages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirestoreErrorsTest {
    private static final String DENIED = "Missing or insufficient permissions.";

    private final FirebaseFirestoreException denied =
            new FirebaseFirestoreException(DENIED, Code.PERMISSION_DENIED);

    @Test
    public void toErrorMapReadsFirestoreExceptionOrItsWrapper() {
        // The code is the enum name in lower case with underscores as hyphens: PERMISSION_DENIED
        // gives permission-denied.
        Map<String, String> expected = Map.of("code", "permission-denied", "message", DENIED);
        assertEquals(expected, FirestoreErrors.toErrorMap(denied));
        // A Firestore exception held as the cause gives the same map as the exception itself.
        assertEquals(expected, FirestoreErrors.toErrorMap(new RuntimeException(denied)));
        // Any other exception, and null, give an empty map.
        assertTrue(FirestoreErrors.toErrorMap(new IllegalStateException("other")).isEmpty());
        assertTrue(FirestoreErrors.toErrorMap(null).isEmpty());
    }

    @Test
    public void toErrorMapLogsUnknownCode() {
        Map errorMap =
                FirestoreErrors.toErrorMap(new FirebaseFirestoreException("boom", Code.UNKNOWN));

        assertEquals("unknown", errorMap.get("code"));
        // ShadowLog gathers Log calls; exactly one ERROR entry under this tag is expected.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FLTFirebaseFirestore");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
    }

    @Test
    public void replyWithErrorRepliesFlutterError() {
        Messages.FlutterError[] reply = new Messages.FlutterError[1];

        // The reply carries the fixed code firebase_firestore, the exception's message and its
        // error map as details.
        FirestoreErrors.replyWithError(r -> reply[0] = (Messages.FlutterError) r, denied);
        assertEquals("firebase_firestore", reply[0].code);
        assertEquals(DENIED, reply[0].getMessage());
        assertEquals(FirestoreErrors.toErrorMap(denied), reply[0].details);

        FirestoreErrors.replyWithError(r -> reply[0] = (Messages.FlutterError) r, null);
        // With no exception the message is null and the details an empty map.
        assertNull(reply[0].getMessage());
        assertEquals(Map.of(), reply[0].details);
    }
}
