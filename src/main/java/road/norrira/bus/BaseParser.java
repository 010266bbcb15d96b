package road.norrira.bus;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.util.List;

import org.xml.sax.ContentHandler;

/**
 * 解析的基类
 * The Class BaseParser.
 */
public abstract class BaseParser {

    private InputStream data;

    /**
     * Instantiates a new base parser.
     *
     * @param data the data
     */
    public BaseParser(InputStream data) {
        this.data = data;
    }

    /**
     * 获取数据
     *
     * @return the data
     */
    InputStream getData() {
        // Fails before parsing if the constructor received null.
        if (this.data == null) {
            throw new IllegalStateException(
                    "Input stream is null, please set that before parsing");
        }

        return this.data;
    }

    /**
     * 解析
     *
     * @param handler the handler
     * @throws Exception 
     */
    void parse(ContentHandler handler) throws Exception {
        // The stream is always decoded as UTF-8 whatever the XML declaration says. Errors are
        // logged and then rethrown to the caller.
        Xml.Encoding encoding = Xml.Encoding.UTF_8;
        try {
            Xml.parse(getData(), encoding, handler);
        } catch (Exception e) {
        	Log.e("XML","Exception getting XML data", e);
        	throw e;
        }
    }



    /**
      新建一个处理类
     *
     * @param infos 列表集合
     * @param currentState state数据
     * @param currentErrorcode 错误码数据
     * @return 一个新对象
     */
    abstract ContentHandler newHandler(List<?> infos, StringBuffer currentState, StringBuffer currentErrorcode);
    
    /**
     * The multi-list variant is for parsers that fill several lists. Parsers that don't need it
     * return null.
     */
    abstract ContentHandler newHandler(List<?> infos,  List<?> cadProductinfoList, 
	      List<?> disProductinfoList,List<?> coupinfoList, StringBuffer currentState, StringBuffer currentErrorcode);
}
