package app.callback;

import app.request.BaseRequest;
import app.request.parser.ResponseParser;

public class SimpleCallback
{
    public void onLoaded(BaseRequest request, ResponseParser parser)
    {

    }

    /**
     * Throws NullPointerException unless a subclass overrides it. The other callbacks do nothing
     * by default.
     */
    public void onFailure(Object error)
    {
        throw null;
    }

    public void onTitleChanged(String title)
    {

    }
}
