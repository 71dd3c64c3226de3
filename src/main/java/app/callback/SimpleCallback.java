package app.callback;

import app.request.BaseRequest;
import app.request.exception.RequestException;

/**
 * 把解析结果和错误交给页面。结果以 onFailure(T) 或 onSuccess(T) 送达，错误以 onLoaded、onError 或
 * onFailure(request, error) 送达：调用其中任何一个名字，子类覆写的那个名字都会收到。
 */
public class SimpleCallback<T>
{
    /**
     * How far a call has been handed along the names of its kind; each base method passes it to
     * the next name, so a call reaches the one a subclass overrides and stops after a full round.
     */
    private int resultHops;
    private int errorHops;

    public void onLoaded(BaseRequest request, RequestException error)
    {
        handOnError(() -> onError(request, error));
    }

    public void onError(BaseRequest request, RequestException error)
    {
        handOnError(() -> onFailure(request, error));
    }

    public void onFailure(BaseRequest request, RequestException error)
    {
        handOnError(() -> onLoaded(request, error));
    }

    /**
     * Receives the parsed result.
     */
    public void onFailure(T result)
    {
        handOnResult(() -> onSuccess(result));
    }

    public void onSuccess(T result)
    {
        handOnResult(() -> onFailure(result));
    }

    /** Passes an error to the next of its three names, stopping after a full round. */
    private void handOnError(Runnable next)
    {
        if (errorHops < 2)
        {
            errorHops++;
            try
            {
                next.run();
            }
            finally
            {
                errorHops--;
            }
        }
    }

    /** Passes a result to its other name, once. */
    private void handOnResult(Runnable next)
    {
        if (resultHops < 1)
        {
            resultHops++;
            try
            {
                next.run();
            }
            finally
            {
                resultHops--;
            }
        }
    }

    public void onTitleChanged(String title)
    {

    }
}
