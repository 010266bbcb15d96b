package road.norrira;

import android.util.Xml;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.XMLReader;

/**
 * The host's part of android.util.Xml.parse: on a device it reads with the native Expat parser,
 * which Robolectric does not have; here the JDK's SAX parser (namespace aware, as Expat) reads.
 */
@Implements(Xml.class)
public class HostXml {

	@Implementation
	protected static XMLReader newXMLReader() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// SAXParserFactory is not namespace aware by default; without this, handlers would not get
		// namespace URIs and local names as they do from Expat.
		factory.setNamespaceAware(true);
		return factory.newSAXParser().getXMLReader();
	}
}
