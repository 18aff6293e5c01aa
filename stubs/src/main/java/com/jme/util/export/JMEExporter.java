// Engine stand-in: jME 1.0 JMEExporter (type only).
package com.jme.util.export;

public interface JMEExporter {
}
