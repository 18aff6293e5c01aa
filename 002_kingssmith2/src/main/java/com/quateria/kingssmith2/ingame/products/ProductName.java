/*
 * Immutable set of names for a product: a base name and one name each for the rusty, golden,
 * ornate and enchanted states. The nested Builder collects them, and the private constructor means
 * build() is the only way to create an instance.
 */
package com.quateria.kingssmith2.ingame.products;

public class ProductName implements IProductName {
	private final String name;
	private final String rustyName;
	private final String goldenName;
	private final String ornateName;
	private final String enchantedName;
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public String getRustyName() {
		return this.rustyName;
	}
	
	@Override
	public String getGoldenName() {
		return this.goldenName;
	}
	
	@Override
	public String getOrnateName() {
		return this.ornateName;
	}
	
	@Override
	public String getEnchantedName() {
		return this.enchantedName;
	}
	
	/**
	 * Mutable collector; any setter left uncalled leaves that name null in the built object.
	 */
	public static class Builder {
		private String name;
		private String rustyName;
		private String goldenName;
		private String ornateName;
		private String enchantedName;
		
		public Builder setName(String name) {
			this.name = name;
			return this;
		}
		
		public Builder setRustyName(String name) {
			this.rustyName = name;
			return this;
		}
		
		/**
		 * Each call makes a new ProductName from the builder's current values, so one builder can
		 * produce several instances.
		 */
		public ProductName build() {
			return new ProductName(this);
		}

		public Builder setGoldenName(String name) {
			this.goldenName = name;
			return this;
		}

		public Builder setOrnateName(String name) {
			this.ornateName = name;
			return this;
		}

		public Builder setEnchantedName(String name) {
			this.enchantedName = name;
			return this;
		}
	}
	
	/**
	 * Copies the builder's fields once; changing the builder afterwards does not affect this
	 * instance.
	 */
	private ProductName(Builder builder) {
		this.name = builder.name;
		this.rustyName = builder.rustyName;
		this.goldenName = builder.goldenName;
		this.ornateName = builder.ornateName;
		this.enchantedName = builder.enchantedName;
	}

}
