package fenbeVo.jme.jme1;

import com.jme.util.export.JMEExporter;
import com.jme.util.export.JMEImporter;
import com.jme.util.export.Savable;

import java.io.IOException;

/**
 * Jme1 savable adapter
 *
 */
public class Jme1SavableAdapter implements Savable {
	/**
	 * Lets any object go where a Savable is required. The wrapped object is never exported or
	 * imported.
	 */
	private final Object wrapee;
	
	private Jme1SavableAdapter(Object wrapee){
		this.wrapee = wrapee;
	}
	public static Jme1SavableAdapter fromObject(Object wrapee){
		return new Jme1SavableAdapter(wrapee);
	}
	public Object getWrapee(){
		return wrapee;
	}
	@Override
	public void write(JMEExporter ex) throws IOException {
		// Do nothing, this is just a wrapper.
	}

	@Override
	public void read(JMEImporter im) throws IOException {
		// Do nothing, this is a dummy class and can never be read nor written
	}

	/**
	 * The tag is the adapter's own class, not the wrapped object's class.
	 */
	public Class getClassTag() {
		return this.getClass();
	}
}
