/*
 * Lets any object be handed to jME where a Savable is required, holding it unchanged so it can be
 * fetched again through getWrapee.
 */
package fenbeVo.jme.jme2;

import com.jme.util.export.JMEExporter;
import com.jme.util.export.JMEImporter;
import com.jme.util.export.Savable;

import java.io.IOException;

/**
 * Wrapper for objects that should be savable, but do not implement the
 * Savable interface. 
 * 
 */
public class Jme2SavableAdapter implements Savable {

	private final Object wrapee;
	
	private Jme2SavableAdapter(Object wrapee) {
		this.wrapee = wrapee;
	}
	
	public static Jme2SavableAdapter fromObject(Object wrapee) {
		return new Jme2SavableAdapter(wrapee);
	}
	
	public Object getWrapee() {
		return wrapee;
	}

	@Override
	public void write(JMEExporter ex) throws IOException {
	}

	@Override
	public void read(JMEImporter im) throws IOException {
	}

	/**
	 * Returns the runtime class, so a subclass reports its own type rather than
	 * Jme2SavableAdapter.
	 */
	@Override
	public Class getClassTag() {
		return this.getClass();
	}

}
