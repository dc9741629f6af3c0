/* Stand-in for the app-store billing service, which no registry serves: it answers "unpaid" to every purchase unless a test sets the answer. */
package billing;

public final class BillingService {

    /** Receives the answer to one purchase request. */
    public interface Callback {
        void onResult(String code, boolean paid);
    }

    private static boolean answer;

    private BillingService() {
    }

    /** Only tests call this; nothing in the program does. */
    public static void setAnswerForTests(boolean paid) {
        answer = paid;
    }

    /** Answers before returning. */
    public static void request(String code, Callback callback) {
        callback.onResult(code, answer);
    }
}
