package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.FadeScript;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectToDimensionalWrapper;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

/**
 * Screen view of one product: a container holding the product image and a floating money label.
 * Textures are registered on the image under the key constants below, and a variant can only be
 * applied after its status has been loaded.
 */
class ProductView implements IProductView{
	private static final String RUSTY_TEXTURE = "rustyTexture";
	private static final String REPAIRED_TEXTURE = "repairedTexture";
	private static final String GOLDEN_TEXTURE = "goldenTexture";
	private static final String ORNATE_TEXTURE = "ornateTexture";
	
	private static final String RUSTY_TEXTURE_STORED = "rustyTextureStored";
	private static final String REPAIRED_TEXTURE_STORED = "repairedTextureStored";
	private static final String GOLDEN_TEXTURE_STORED = "goldenTextureStored";
	private static final String ORNATE_TEXTURE_STORED = "ornateTextureStored";
	
	private static final String RUSTY_TEXTURE_HOVERED = "rustyTextureHovered";
	private static final String REPAIRED_TEXTURE_HOVERED = "repairedTextureHovered";
	private static final String GOLDEN_TEXTURE_HOVERED = "goldenTextureHovered";
	private static final String ORNATE_TEXTURE_HOVERED = "ornateTextureHovered";
	
	private static final String RUSTY_TEXTURE_STORED_HOVERED = "rustyTextureStoredHoved";
	private static final String REPAIRED_TEXTURE_STORED_HOVERED = "repairedTextureStoredHoved";
	private static final String GOLDEN_TEXTURE_STORED_HOVERED = "goldenTextureStoredHoved";
	private static final String ORNATE_TEXTURE_STORED_HOVERED = "ornateTextureStoredHoved";
	
	private SimpleGUIContainer container;
	
	private SimpleGUIImage productImage;
	private SimpleGUIImage transparentRepresentative;
	private final String name;
	private final IProductData productData;
	private PRODUCT_STATUS lastStatus = null;//used for keeping track since this class has 'short term memory'
	private boolean hasTransparentRepresentative;
	private final IProduct product;
	
	private ParticlePlugin enchantedParticles = null;
	
	private SimpleGUILabel generatedLabel;
	private final FadeScript fade;//only activated when generated money is shown
	
	/**
	 * initGUI must run before the fade is built, because the fade animates generatedLabel, which
	 * initGUI creates.
	 */
	private ProductView(IProduct product, IProductData productData, String name, boolean hasTransparentRepresentative){
		this.name = name+"_view";
		this.product = product;
		this.productData = productData;
		this.hasTransparentRepresentative = hasTransparentRepresentative;
		initGUI();
		fade = FadeScript.fromData(generatedLabel, 20f, Point2D.fromCoordinates(0f, 20f), Point2D.fromCoordinates(0f, 70f), 2f);
		// Each mouse event reads the product's current stored flag and status, so hover follows
		// state changes made elsewhere. Leaving the image reapplies the normal or stored variant
		// together with its size.
		productImage.addListener(new SimpleGUIObjectAdapter(){

			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				applyHoveredTexture(ProductView.this.product.isStored(), ProductView.this.product.getProductStatus(), productImage);
			}

			@Override
			public void mouseExited(ISimpleGUIObject enteringObject) {
				applyTexture(ProductView.this.product.isStored(), ProductView.this.product.getProductStatus(), productImage);
			}
		});
	}
	
	public static ProductView fromProductDataWithTransparentRepresentative(IProduct product, IProductData productData, String name){
		return new ProductView(product, productData, name, true);
	}
	
	public static ProductView fromProductDataWithOutTransparentRepresentative(IProduct product, IProductData productData, String name){
		return new ProductView(product, productData, name, false);
	}
	
	private void initGUI(){
		container = new SimpleGUIContainer(name+"_container");
		
		productImage = new SimpleGUIImage(name+"_Image");
		container.addSimpleGUIObject(productImage, 0f);
		
		// The representative is never added to the container. Callers get it from
		// getTransparentRepresentative. It holds no textures until loadTextures runs with the flag
		// set.
		if(hasTransparentRepresentative){
			transparentRepresentative = new SimpleGUIImage("tranparentRepresentative");
			transparentRepresentative.setTransparency(0.75f);
			transparentRepresentative.setMouseDetectable(false);
		}
		
		generatedLabel = new SimpleGUILabel("storeUnitView_generatedLabel");
		Fonts.INSTANCE.applyNormalFontAtCenter(generatedLabel, 30);
		container.addSimpleGUIObject(generatedLabel, 5f);
		// The label starts empty, so nothing shows until showGeneratedMoney is called.
		generatedLabel.setText("");
		generatedLabel.setMouseDetectable(false);
	}

	
	/**
	 * This needs lastStatus to be set by an earlier updateTexture. With null, loadTextures fails
	 * on status.toString().
	 */
	private void createTransparentRepresentative(){
		if(!hasTransparentRepresentative){
			hasTransparentRepresentative = true;
			transparentRepresentative = new SimpleGUIImage("tranparentRepresentative");
			transparentRepresentative.setTransparency(0.75f);
			transparentRepresentative.setMouseDetectable(false);
			// Now that the flag is true, this load also registers the textures on the
			// representative.
			loadTextures(lastStatus);//reload according to lastStatus
			applyTexture(product.isStored(), lastStatus, productImage);
		}
	}
	
	@Override
	public void makeExposable(){//stores the dimensional wrapper as the image's probedData
		productImage.putUserData("probedData", getSimpleGUIObjectDimensional());
	}
	
	@Override
	public void updateTexture(boolean isStored, PRODUCT_STATUS status){
		// Textures are reloaded only when the status changes. Toggling stored alone just reapplies
		// textures that are already loaded. If loadTextures throws, lastStatus keeps its old
		// value.
		if(lastStatus != status){
			if(enchantedParticles != null && status != PRODUCT_STATUS.ENCHANTED){
				enchantedParticles.setActive(false);
			}
			loadTextures(status);
			lastStatus = status;
		}
		applyTexture(isStored, status, productImage);
	}
	
	/**
	 * Registers the normal and stored variants for one status. Hovered variants are not loaded
	 * here. ENCHANTED reuses the ornate textures and adds particles. A null status throws
	 * NullPointerException from toString, not KS2Exception.
	 */
	private void loadTextures(PRODUCT_STATUS status){
		if(status == PRODUCT_STATUS.RUSTY){
			productImage.setImageStatic(RUSTY_TEXTURE, productData.getRustyNormalTexture());
			productImage.setImageStatic(RUSTY_TEXTURE_STORED, productData.getRustyStoredTexture());
			if(hasTransparentRepresentative){
				transparentRepresentative.setImageStatic(RUSTY_TEXTURE, productData.getRustyNormalTexture());
				transparentRepresentative.setImageStatic(RUSTY_TEXTURE_STORED, productData.getRustyStoredTexture());
			}
		}else if(status == PRODUCT_STATUS.REPAIRED){
			productImage.setImageStatic(REPAIRED_TEXTURE, productData.getRepairedNormalTexture());
			productImage.setImageStatic(REPAIRED_TEXTURE_STORED, productData.getRepairedStoredTexture());
			if(hasTransparentRepresentative){
				transparentRepresentative.setImageStatic(REPAIRED_TEXTURE, productData.getRepairedNormalTexture());
				transparentRepresentative.setImageStatic(REPAIRED_TEXTURE_STORED, productData.getRepairedStoredTexture());
			}
		}else if(status == PRODUCT_STATUS.GOLDEN){
			productImage.setImageStatic(GOLDEN_TEXTURE, productData.getGoldenNormalTexture());
			productImage.setImageStatic(GOLDEN_TEXTURE_STORED, productData.getGoldenStoredTexture());
			if(hasTransparentRepresentative){
				transparentRepresentative.setImageStatic(GOLDEN_TEXTURE, productData.getGoldenNormalTexture());
				transparentRepresentative.setImageStatic(GOLDEN_TEXTURE_STORED, productData.getGoldenStoredTexture());
			}
		}else if(status == PRODUCT_STATUS.ORNATE){
			productImage.setImageStatic(ORNATE_TEXTURE, productData.getOrnateNormalTexture());
			productImage.setImageStatic(ORNATE_TEXTURE_STORED, productData.getOrnateStoredTexture());
			if(hasTransparentRepresentative){
				transparentRepresentative.setImageStatic(ORNATE_TEXTURE, productData.getOrnateNormalTexture());
				transparentRepresentative.setImageStatic(ORNATE_TEXTURE_STORED, productData.getOrnateStoredTexture());
			}
		}else if(status == PRODUCT_STATUS.ENCHANTED){
			productImage.setImageStatic(ORNATE_TEXTURE, productData.getOrnateNormalTexture());
			productImage.setImageStatic(ORNATE_TEXTURE_STORED, productData.getOrnateStoredTexture());
			if(hasTransparentRepresentative){
				transparentRepresentative.setImageStatic(ORNATE_TEXTURE, productData.getOrnateNormalTexture());
				transparentRepresentative.setImageStatic(ORNATE_TEXTURE_STORED, productData.getOrnateStoredTexture());
			}
			// The particles are created on first use. updateTexture switches them off when the
			// status changes to a non-enchanted one, and dispose switches them off as well.
			getEnchantedParticles().setActive(true);
		}else{
			throw new KS2Exception("Unknown PRODUCT_STATUS: "+status.toString());
		}
	}

	/**
	 * The status must already have been loaded by loadTextures. This method only applies
	 * registered keys and never registers them.
	 */
	private void applyTexture(boolean isStored, PRODUCT_STATUS status, SimpleGUIImage image){
		if(isStored){
			applyStoredTexture(status, image);
		}else{
			applyNormalTexture(status, image);
		}
	}
	
	private void applyStoredTexture(PRODUCT_STATUS status, SimpleGUIImage image){
		if(status == PRODUCT_STATUS.RUSTY){
			image.applyTexture(RUSTY_TEXTURE_STORED);
			// Multiplying by 1f makes the size a float whatever numeric type the getter returns.
			image.setSize(1f*productData.getRustyStoredSizeX(), 1f*productData.getRustyStoredSizeY());
		}else if(status == PRODUCT_STATUS.REPAIRED){
			image.applyTexture(REPAIRED_TEXTURE_STORED);
			image.setSize(1f*productData.getRepairedStoredSizeX(), 1f*productData.getRepairedStoredSizeY());
		}else if(status == PRODUCT_STATUS.GOLDEN){
			image.applyTexture(GOLDEN_TEXTURE_STORED);
			image.setSize(1f*productData.getGoldenStoredSizeX(), 1f*productData.getGoldenStoredSizeY());
		}else if(status == PRODUCT_STATUS.ORNATE){
			image.applyTexture(ORNATE_TEXTURE_STORED);
			image.setSize(1f*productData.getOrnateStoredSizeX(), 1f*productData.getOrnateStoredSizeY());
		}else if(status == PRODUCT_STATUS.ENCHANTED){
			image.applyTexture(ORNATE_TEXTURE_STORED);
			image.setSize(1f*productData.getOrnateStoredSizeX(), 1f*productData.getOrnateStoredSizeY());
			getEnchantedParticles().setActive(true);
		}else{
			throw new KS2Exception("Unknown PRODUCT_STATUS: "+status.toString());
		}
	}
	
	private void applyNormalTexture(PRODUCT_STATUS status, SimpleGUIImage image){
		if(status == PRODUCT_STATUS.RUSTY){
			image.applyTexture(RUSTY_TEXTURE);
			image.setSize(1f*productData.getRustyNormalSizeX(), 1f*productData.getRustyNormalSizeY());
		}else if(status == PRODUCT_STATUS.REPAIRED){
			image.applyTexture(REPAIRED_TEXTURE);
			image.setSize(1f*productData.getRepairedNormalSizeX(), 1f*productData.getRepairedNormalSizeY());
		}else if(status == PRODUCT_STATUS.GOLDEN){
			image.applyTexture(GOLDEN_TEXTURE);
			image.setSize(1f*productData.getGoldenNormalSizeX(), 1f*productData.getGoldenNormalSizeY());
		}else if(status == PRODUCT_STATUS.ORNATE){
			image.applyTexture(ORNATE_TEXTURE);
			image.setSize(1f*productData.getOrnateNormalSizeX(), 1f*productData.getOrnateNormalSizeY());
		}else if(status == PRODUCT_STATUS.ENCHANTED){
			image.applyTexture(ORNATE_TEXTURE);
			image.setSize(1f*productData.getOrnateNormalSizeX(), 1f*productData.getOrnateNormalSizeY());
			getEnchantedParticles().setActive(true);
		}else{
			throw new KS2Exception("Unknown PRODUCT_STATUS: "+status.toString());
		}
	}
	
	/**
	 * The hovered variants set an image but never a size, so they show at the size of the last
	 * applied normal or stored variant.
	 */
	private void applyHoveredTexture(boolean isStored, PRODUCT_STATUS status, SimpleGUIImage image){
		if(isStored){
			applyStoredTextureHovered(status, image);
		}else{
			applyNormalTextureHovered(status, image);
		}
	}
	
	private void applyNormalTextureHovered(PRODUCT_STATUS status, SimpleGUIImage image){
		if(status == PRODUCT_STATUS.RUSTY){
			image.setImageStatic(RUSTY_TEXTURE_HOVERED, productData.getRustyNormalTextureHovered());
		}else if(status == PRODUCT_STATUS.REPAIRED){
			image.setImageStatic(REPAIRED_TEXTURE_HOVERED, productData.getRepairedNormalTextureHovered());
		}else if(status == PRODUCT_STATUS.GOLDEN){
			image.setImageStatic(GOLDEN_TEXTURE_HOVERED, productData.getGoldenNormalTextureHovered());
		}else if(status == PRODUCT_STATUS.ORNATE){
			image.setImageStatic(ORNATE_TEXTURE_HOVERED, productData.getOrnateNormalTextureHovered());
		}else if(status == PRODUCT_STATUS.ENCHANTED){
			image.setImageStatic(ORNATE_TEXTURE_HOVERED, productData.getOrnateNormalTextureHovered());
		}else{
			throw new KS2Exception("Unknown PRODUCT_STATUS: "+status.toString());
		}
	}
	
	private void applyStoredTextureHovered(PRODUCT_STATUS status, SimpleGUIImage image){
		if(status == PRODUCT_STATUS.RUSTY){
			image.setImageStatic(RUSTY_TEXTURE_STORED_HOVERED, productData.getRustyStoredTextureHovered());
		}else if(status == PRODUCT_STATUS.REPAIRED){
			image.setImageStatic(REPAIRED_TEXTURE_STORED_HOVERED, productData.getRepairedStoredTextureHovered());
		}else if(status == PRODUCT_STATUS.GOLDEN){
			image.setImageStatic(GOLDEN_TEXTURE_STORED_HOVERED, productData.getGoldenStoredTextureHovered());
		}else if(status == PRODUCT_STATUS.ORNATE){
			image.setImageStatic(ORNATE_TEXTURE_STORED_HOVERED, productData.getOrnateStoredTextureHovered());
		}else if(status == PRODUCT_STATUS.ENCHANTED){
			image.setImageStatic(ORNATE_TEXTURE_STORED_HOVERED, productData.getOrnateStoredTextureHovered());
		}else{
			throw new KS2Exception("Unknown PRODUCT_STATUS: "+status.toString());
		}
	}
	
	public SimpleGUIImage getProductImage() {
		return productImage;
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	/**
	 * Built lazily once and then cached, so makeExposable and later callers share the same
	 * wrapper.
	 */
	private ISimpleGUIObjectDimensional dimObject = null;
	@Override
	public ISimpleGUIObjectDimensional getSimpleGUIObjectDimensional(){
		if(dimObject == null){
			dimObject = new SimpleGUIObjectToDimensionalWrapper(container){

				@Override
				public float getSizeX() {
					return productImage.getSizeX();
				}

				@Override
				public float getSizeY() {
					return productImage.getSizeY();
				}

				@Override
				public void setSize(float x, float y) {
					// The size comes from productData for each texture variant, so resizing
					// through the wrapper is rejected.
					throw new KS2Exception("ProductView is not supposed to be changed");
				}
				
			};
		}
		return dimObject;
	}

	/**
	 * Call this every frame. The particles advance only once created, while the fade always
	 * advances.
	 */
	public void update(float tpf){
		if(enchantedParticles != null){
			enchantedParticles.update(tpf);
		}
		fade.update(tpf);
	}
	@Override
	public void setXY(float x, float y) {
		container.setXY(x, y);
	}

	@Override
	public void setX(float x) {
		container.setX(x);
	}

	@Override
	public void setY(float y) {
		container.setY(y);
	}
	
	@Override
	public float getX() {
		return container.getX();
	}

	@Override
	public float getY() {
		return container.getY();
	}

	@Override
	public SimpleGUIImage getTransparentRepresentative(boolean stored){
		if(hasTransparentRepresentative){
			applyTexture(stored, lastStatus, transparentRepresentative);
			return transparentRepresentative;
		}else{
			createTransparentRepresentative();
			// This recurses at most once, because createTransparentRepresentative sets the flag.
			// It needs lastStatus to be non-null, as that method does.
			return getTransparentRepresentative(stored);
		}
	}

	@Override
	public float getActualWidth() {
		return productImage.getSizeX();
	}

	@Override
	public float getActualHeight() {
		return productImage.getSizeY();
	}
	
	/**
	 * The plugin is attached to the container's node and starts inactive. The ENCHANTED paths
	 * switch it on.
	 */
	private ParticlePlugin getEnchantedParticles(){
		if(enchantedParticles == null){
			enchantedParticles = new ParticlePlugin();
			enchantedParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("enchanterProdustParticles"));
			enchantedParticles.setParentNode(container.getNode());
			enchantedParticles.setActive(false);
		}
		return enchantedParticles;
	}

	@Override
	public void dispose() {
		if(enchantedParticles != null){
			enchantedParticles.setActive(false);
		}
	}
	
	@Override
	public void showGeneratedMoney(int money){
		generatedLabel.setText("+$"+money);
		fade.reset();
		fade.setActive(true);
	}
}
