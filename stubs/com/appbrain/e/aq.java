// Stand-in for the ad SDK's alert message: its fields, written to bytes and read back.
package com.appbrain.e;

import com.appbrain.b.o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class aq {

	private final int id;
	private final String message;
	private final String title;
	private final boolean action;
	private final int type;
	private final boolean record;

	public aq(int id, String message, String title, boolean action, int type, boolean record) {
		this.id = id;
		this.message = message;
		this.title = title;
		this.action = action;
		this.type = type;
		this.record = record;
	}

	/** The alert's id. */
	public int h() {
		return id;
	}

	/** The message. */
	public String j() {
		return message;
	}

	/** The title, empty when it has none. */
	public String n() {
		return title;
	}

	/** Whether it has an action. */
	public boolean o() {
		return action;
	}

	/** The colour type. */
	public int t() {
		return type;
	}

	/** Whether showing it is recorded. */
	public boolean v() {
		return record;
	}

	public byte[] b() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(id);
			out.writeUTF(message);
			out.writeUTF(title);
			out.writeBoolean(action);
			out.writeInt(type);
			out.writeBoolean(record);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	public static aq a(byte[] bytes) throws o {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
			return new aq(in.readInt(), in.readUTF(), in.readUTF(), in.readBoolean(), in.readInt(), in.readBoolean());
		} catch (IOException e) {
			throw new o(e);
		}
	}
}
