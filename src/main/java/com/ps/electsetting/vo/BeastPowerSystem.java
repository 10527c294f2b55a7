/*
 * Holds ten byte values in a plain mutable bean with one getter and one setter per field; nothing
 * validates, converts or links the fields to each other. A field never set reads as 0, the Java
 * default for byte.
 */
package com.ps.electsetting.vo;

public class BeastPowerSystem {

	/**
	 * Java bytes are signed, so a raw 200 stored here reads back as -56; to get 0..255, mask with
	 * & 0xFF, since -56 & 0xFF gives 200.
	 */
	private byte b_cuv,b_rum,b_peb,b_pedb,b_mot,b_ina,b_thl,b_thpr,b_ner,b_mor;

	public byte getB_cuv() {
		return b_cuv;
	}

	public void setB_cuv(byte b_cuv) {
		this.b_cuv = b_cuv;
	}

	public byte getB_rum() {
		return b_rum;
	}

	public void setB_rum(byte b_rum) {
		this.b_rum = b_rum;
	}

	public byte getB_peb() {
		return b_peb;
	}

	public void setB_peb(byte b_peb) {
		this.b_peb = b_peb;
	}

	public byte getB_pedb() {
		return b_pedb;
	}

	public void setB_pedb(byte b_pedb) {
		this.b_pedb = b_pedb;
	}

	public byte getB_mot() {
		return b_mot;
	}

	public void setB_mot(byte b_mot) {
		this.b_mot = b_mot;
	}

	public byte getB_ina() {
		return b_ina;
	}

	public void setB_ina(byte b_ina) {
		this.b_ina = b_ina;
	}

	public byte getB_thl() {
		return b_thl;
	}

	public void setB_thl(byte b_thl) {
		this.b_thl = b_thl;
	}

	public byte getB_thpr() {
		return b_thpr;
	}

	public void setB_thpr(byte b_thpr) {
		this.b_thpr = b_thpr;
	}

	public byte getB_ner() {
		return b_ner;
	}

	public void setB_ner(byte b_ner) {
		this.b_ner = b_ner;
	}

	public byte getB_mor() {
		return b_mor;
	}

	public void setB_mor(byte b_mor) {
		this.b_mor = b_mor;
	}
	
}
