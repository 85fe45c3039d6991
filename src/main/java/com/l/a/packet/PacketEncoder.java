package com.l.a.packet;

/**
 * Packet encoder for outgoing commands
 */


@SuppressWarnings("all")
public class PacketEncoder {
    /**
     * 编码一个数据包
     * byte  1 : 0x50
     * byte  2 : 0x4C
     * byte  3 : command low byte
     * byte  4 : command high byte
     * byte  5 : data length low byte
     * byte  6 : data length high byte
     * byte  7 : data bytes
     *
     * @param code  命令字
     * @param data  指定数据
     * @return  编码后的数据包
     */
    public static byte[] encode(int code, String data) {
        // Uses the platform default charset, so the length field counts encoded bytes, not
        // characters.
        byte[] decode = data.getBytes() ;
        int len = decode.length ;
        // Six header bytes come before the payload, e.g. a 3-byte payload gives a 9-byte packet.
        byte[] sample = new byte[len + 6] ;

        sample[0] = (byte)0x50 ;
        sample[1] = (byte)0x4C ;
        // The command and the length are written little-endian, e.g. code 4097 (0x1001) becomes
        // 0x01, 0x10.
        sample[2] = (byte)(code&0xFF) ;
        sample[3] = (byte)((code>>8)&0xFF) ;
        // Only the low 16 bits of the length are kept, so payloads over 65535 bytes carry a
        // truncated length.
        sample[4] = (byte)(len&0xFF) ;
        sample[5] = (byte)((len>>8)&0xFF) ;
        System.arraycopy(decode, 0, sample, 6, decode.length);

        return sample ;
    }
}
