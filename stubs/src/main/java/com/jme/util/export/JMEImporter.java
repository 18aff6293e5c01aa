// Engine stand-in: jME 1.0 JMEImporter (type only).
package com.jme.util.export;

public interface JMEImporter {
}
