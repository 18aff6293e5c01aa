// Engine stand-in: jME 1.0 Savable.
package com.jme.util.export;

import java.io.IOException;

@SuppressWarnings("rawtypes")
public interface Savable {

	void write(JMEExporter ex) throws IOException;

	void read(JMEImporter im) throws IOException;

	Class getClassTag();
}
