package u.aly;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * 服务器应答: a 为应答码 (1 表示接受), b 为消息, c 为要求客户端保留的值
 */
public class bb implements TBase<bb, bb.e> {

	public int a;
	public String b;
	public String c;

	public String f() {
		return b;
	}

	public String j() {
		return c;
	}

	public enum e implements TFieldIdEnum {
		A(1, "a"), B(2, "b"), C(3, "c");

		private final short a;
		private final String b;

		e(int id, String name) {
			a = (short) id;
			b = name;
		}

		public short getThriftFieldId() {
			return a;
		}

		public String getFieldName() {
			return b;
		}
	}

	public void read(TProtocol p) throws TException {
		p.readStructBegin();
		while (true) {
			TField t = p.readFieldBegin();
			if (t.type == TType.STOP)
				break;
			if (t.id == 1 && t.type == TType.I32)
				a = p.readI32();
			else if (t.id == 2 && t.type == TType.STRING)
				b = p.readString();
			else if (t.id == 3 && t.type == TType.STRING)
				c = p.readString();
			else
				TProtocolUtil.skip(p, t.type);
			p.readFieldEnd();
		}
		p.readStructEnd();
	}

	public void write(TProtocol p) throws TException {
		p.writeStructBegin(new TStruct("bb"));
		p.writeFieldBegin(new TField("a", TType.I32, (short) 1));
		p.writeI32(a);
		p.writeFieldEnd();
		if (b != null) {
			p.writeFieldBegin(new TField("b", TType.STRING, (short) 2));
			p.writeString(b);
			p.writeFieldEnd();
		}
		if (c != null) {
			p.writeFieldBegin(new TField("c", TType.STRING, (short) 3));
			p.writeString(c);
			p.writeFieldEnd();
		}
		p.writeFieldStop();
		p.writeStructEnd();
	}

	public e fieldForId(int id) {
		for (e x : e.values())
			if (x.a == id)
				return x;
		return null;
	}

	public boolean isSet(e field) {
		return getFieldValue(field) != null;
	}

	public Object getFieldValue(e field) {
		switch (field) {
		case A:
			return a;
		case B:
			return b;
		default:
			return c;
		}
	}

	public void setFieldValue(e field, Object value) {
		switch (field) {
		case A:
			a = value == null ? 0 : (Integer) value;
			break;
		case B:
			b = (String) value;
			break;
		default:
			c = (String) value;
		}
	}

	public bb deepCopy() {
		bb x = new bb();
		x.a = a;
		x.b = b;
		x.c = c;
		return x;
	}

	public void clear() {
		a = 0;
		b = null;
		c = null;
	}

	public int compareTo(bb o) {
		return toString().compareTo(o.toString());
	}

	@Override
	public String toString() {
		return "bb(a:" + a + ", b:" + b + ", c:" + c + ")";
	}
}
