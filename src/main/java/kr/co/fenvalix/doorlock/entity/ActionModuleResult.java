/*
 * Decodes a response payload into readable fields, with the moduleInfo flag choosing the layout.
 * An info payload fills type, version, battery, lock state, the two counters and the pack flag.
 * Otherwise the first byte is a command code that selects which other fields are read. Fields the
 * chosen layout does not read stay zero, false or null, and toString prints only that layout's
 * fields.
 */
package kr.co.fenvalix.doorlock.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import kr.co.fenvalix.api.StringBuilderHelper;

public class ActionModuleResult
{
	/**
	 * The info layout needs at least 12 bytes, CAPABILITY needs 7 and the guide commands need 5,
	 * or the reads throw. Any other command sets only ModuleCommand.
	 */
	ActionModuleResult(boolean moduleInfo, byte data[])
	{
		this.ModuleInfo = moduleInfo;
		
		if (ModuleInfo)
		{
			// Each byte prints as two hex digits, e.g. 0x12, 0x34 gives "1234". Major 1 and Minor
			// 5 then give Version "1.05".
			Type = String.format("%02X%02X", data[0], data[1]);
			Major = data[2] & 0xFF;
			Minor = data[3] & 0xFF;
			Version = String.format(Locale.getDefault(), "%d.%02d", Major, Minor);
			Battery = data[4] & 0xFF;
			// Only the lowest bit counts as lock state.
			LockState = data[5] & 0x01;
			// These are 16-bit little-endian counts made unsigned, e.g. bytes 0x2C 0x01 give 300.
			// Pack is true only when its count is exactly 1.
			Hacking = ByteBuffer.wrap(data, 6, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
			Trespassing = ByteBuffer.wrap(data, 8, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
			Pack = (ByteBuffer.wrap(data, 10, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF) == 1;
		} else
		{
			// Masked to 0..255 so it can match the constants below.
			ModuleCommand = data[0] & 0xFF;
			
			switch (ModuleCommand)
			{
				case MILRE_CAPABILITY:
				{
					Password = ByteBuffer.wrap(data, 1, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
					TagKey = ByteBuffer.wrap(data, 3, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
					FingerPrint = ByteBuffer.wrap(data, 5, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
				}
				break;
				
				case MILRE_GUIDE_READ:
				case MILRE_GUIDE_WRITE:
				{
					VoiceSet = data[1] & 0xFF;
					VoiceMax = data[2] & 0xFF;
					GuideSet = data[3] & 0xFF;
					GuideMax = data[4] & 0xFF;
				}
				break;
			}
		}
	}
	
	public int    getBattery() { return Battery;    }
	/**
	 * Stays 0 for an info payload.
	 */
	public int    getCommand() { return ModuleCommand;           }
	public int    getFingerPrint() { return FingerPrint; }
	public int    getGuideMax() { return GuideMax;      }
	public int    getGuideSet() { return GuideSet;      }
	public int    getHacking() { return Hacking;   }
	public int    getLockState() { return LockState;    }
	public int    getPassword() { return Password;   }
	public int    getTagKey() { return TagKey;      }
	public int    getTrespassing() { return Trespassing;   }
	public String getType() { return Type;       }
	public String getVersion() { return Version;    }
	public int    getVoiceMax() { return VoiceMax;      }
	public int    getVoiceSet() { return VoiceSet;      }
	public boolean isPack() { return Pack;       }
	
	@Override
	public String toString()
	{
		if (ModuleInfo)
		{
			return StringBuilderHelper.newStringBuilder("Module {").append(Type).append('_').append(Version).
			       append(", B = ").append(Battery).append(", Lock = ").append(LockState).append(", Hacking = ").
			       append(Hacking).append(", Trespassing = ").append(Trespassing).append('}').toString();
		} else
		{
			switch (ModuleCommand)
			{
				case MILRE_CAPABILITY: return StringBuilderHelper.newStringBuilder("ModuleControl {").
					append(Integer.toHexString(ModuleCommand)).append(", P = ").append(Password).
					append(", T = ").append(TagKey).append(", F = ").append(FingerPrint).append('}').toString();
				case MILRE_GUIDE_READ:
				case MILRE_GUIDE_WRITE: return StringBuilderHelper.newStringBuilder("ModuleControl {").
					append(Integer.toHexString(ModuleCommand)).append(", Voice = ").append(VoiceSet).
					append('-').append(VoiceMax).append(", Guide = ").append(GuideSet).append('-').
					append(GuideMax).append('}').toString();
					// Reached for any command code other than the three constants.
					default: return "ModuleControl { UnKnown }";
			}
		}
	}
	
	private int     Battery;
	private int     LockState;
	private int     Hacking;
	private int     Trespassing;
	private int     FingerPrint;
	private int     ModuleCommand;
	private int     GuideMax;
	private int     GuideSet;
	private int     Major;
	private int     Minor;
	private int     Password;
	private int     TagKey;
	private int     VoiceMax;
	private int     VoiceSet;
	private boolean ModuleInfo;
	private boolean Pack;
	private String  Type;
	private String  Version;
	/**
	 * The (byte) casts keep these positive because each value is below 0x80, so they match the
	 * masked ModuleCommand.
	 */
	public final static int MILRE_CAPABILITY = (byte) 0x46;
	public final static int MILRE_GUIDE_READ = (byte) 0x47;
	public final static int MILRE_GUIDE_WRITE = (byte) 0x48;
}
