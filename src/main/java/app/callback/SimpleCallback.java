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
     * Set while a call is handed from one name to its twin, so a pair that neither subclass
     * overrides ends after one hop.
     */
    private boolean forwarding;

    public void onLoaded(BaseRequest request, RequestException error)
    {
        if (!forwarding)
        {
            forwarding = true;
            try
            {
                onError(request, error);
            }
            finally
            {
                forwarding = false;
            }
        }
    }

    public void onError(BaseRequest request, RequestException error)
    {
        if (!forwarding)
        {
            forwarding = true;
            try
            {
                onLoaded(request, error);
            }
            finally
            {
                forwarding = false;
            }
        }
    }

    public void onFailure(BaseRequest request, RequestException error)
    {
        onLoaded(request, error);
    }

    /**
     * Receives the parsed result.
     */
    public void onFailure(T result)
    {
        if (!forwarding)
        {
            forwarding = true;
            try
            {
                onSuccess(result);
            }
            finally
            {
                forwarding = false;
            }
        }
    }

    public void onSuccess(T result)
    {
        if (!forwarding)
        {
            forwarding = true;
            try
            {
                onFailure(result);
            }
            finally
            {
                forwarding = false;
            }
        }
    }

    public void onTitleChanged(String title)
    {

    }
}
