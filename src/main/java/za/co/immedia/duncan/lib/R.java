package za.co.immedia.duncan.lib;

public final class R
{
	public static final class drawable {
		public static final int ic_launcher = 0x7f0200cc;
	}

	public static final class string {
		public static final int api_error = 0x7f070035;
		public static final int nodata = 0x7f07007d;
	}
}
