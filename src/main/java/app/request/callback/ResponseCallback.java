/*
 * Routes onSuccess to onResponse, whose default does nothing; a task that overrides onSuccess
 * itself never reaches onResponse.
 */
package app.request.callback;

/**
 * A RequestCallback under the name the login, member and favourite tasks extend. The response body
 * reaches onSuccess, or onResponse when a task overrides that name instead.
 */
public abstract class ResponseCallback extends RequestCallback {

    @Override
    public void onSuccess(Object data) {
        onResponse(data);
    }

    public void onResponse(Object response) {
    }
}
