package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * Stand-in for the Jcc simplified/traditional Chinese converter (no registry serves it), with the
 * members app.util.CommonUtils calls; the conversion is handed on to opencc4j.
 */
public final class JChineseConvertor {
    private static JChineseConvertor instance;

    public static JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** Simplified to traditional. */
    public String s2t(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
