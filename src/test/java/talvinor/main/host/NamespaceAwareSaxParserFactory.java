/*
 * Wraps the JDK's built-in SAX factory and makes every parser it creates namespace aware. Feature
 * calls are passed on to the same wrapped factory, so parsers made later carry them.
 */
package talvinor.main.host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Host set-up: Android's SAX parser fills localName by default, the JDK's only when namespace
 * aware. Chosen by -Djavax.xml.parsers.SAXParserFactory, this gives the app Android's behaviour.
 */
public class NamespaceAwareSaxParserFactory extends SAXParserFactory {
	/**
	 * newDefaultInstance ignores the factory system property, so this wrapper never ends up
	 * wrapping itself.
	 */
	private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		// Set on the wrapped factory on every call, whatever flags were set on the wrapper itself.
		jdk.setNamespaceAware(true);
		return jdk.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		// Forwarded so features an app sets, such as turning off external entities, reach the
		// parser that is built.
		jdk.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return jdk.getFeature(name);
	}
}
