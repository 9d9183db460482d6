/*
 * Holds one user profile and converts it to and from the field-tagged protocol, including a nested
 * Region struct, a Gender carried as its i32 value and a list of Role structs. read walks the
 * incoming fields until a stop, storing each whose id and type match _META and skipping the rest.
 * write emits the fields in id order and leaves out null references; the two primitive longs have
 * no null state to test. There is no validate step. Java serialization goes through read and write
 * on a binary protocol, so the serialized form equals the wire form.
 */
package com.belnevia.scc.api.open.identity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Gender;
import unnamed.Region;
import unnamed.Role;
import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * A user's profile, fields 1 to 13 in _META order. birthday and avatar are always written
 * (0 = unset, 0 = no avatar); other fields are left out while null.
 */
public class OUser implements TBase {

    /**
     * The array index is the field id minus one. Types: 10 = i64, 11 = string, 12 = struct,
     * 8 = i32 (gender value), 15 = list.
     */
    public static TField[] _META = {
        new TField((byte) 10, 1),
        new TField((byte) 11, 2),
        new TField((byte) 11, 3),
        new TField((byte) 11, 4),
        new TField((byte) 11, 5),
        new TField((byte) 11, 6),
        new TField((byte) 12, 7),
        new TField((byte) 10, 8),
        new TField((byte) 8, 9),
        new TField((byte) 11, 10),
        new TField((byte) 11, 11),
        new TField((byte) 10, 12),
        new TField((byte) 15, 13)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization (the user is put in an Intent extra) goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        // A TException is rethrown as an IOException with only its message, since that is the
        // checked type this hook may throw besides ClassNotFoundException.
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        // Writes the same field stream as write, so a later readObject restores the same values,
        // with roles rebuilt as a new list.
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }
    /**
     * id is boxed, so write leaves it out while it is null.
     */
    private Long id;
    private String nickname;
    private String realname;
    private String idsNo;
    private String departmentName;
    private String specialtyName;
    /**
     * birthRegion is a nested struct, written only when it is non-null.
     */
    private Region birthRegion;
    /**
     * Because it is primitive, birthday cannot tell "not sent" from 0. A read without field 8
     * leaves the value the object already had, which is 0 on a new object.
     */
    private long birthday;
    /**
     * gender goes on the wire as gender.getValue() and is mapped back by Gender.findByValue on
     * read.
     */
    private Gender gender;
    private String qq;
    private String email;
    /**
     * avatar is a primitive long like birthday, so a stream without field 12 leaves it unchanged.
     */
    private long avatar;
    /**
     * roles is replaced by a fresh list each time field 13 is read, and it is written as a list of
     * structs.
     */
    private List<Role> roles;

    public long getAvatar() {
        return avatar;
    }

    public Region getBirthRegion() {
        return birthRegion;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEmail() {
        return email;
    }

    public Gender getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getIdsNo() {
        return idsNo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQq() {
        return qq;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * Returns the stored list itself, so changes made through it appear in the next write.
     */
    public List<Role> getRoles() {
        return roles;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    /**
     * Fields are not reset first, so a reused object keeps its values for fields the stream omits.
     * A field with a mismatched type is skipped; for example, field 9 sent as a string leaves
     * gender unchanged. A repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            } else {
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 10) {
                            id = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            nickname = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 11) {
                            realname = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 11) {
                            idsNo = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 5:
                        if (schemeField.type == 11) {
                            departmentName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 6:
                        if (schemeField.type == 11) {
                            specialtyName = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 7:
                        if (schemeField.type == 12) {
                            // A new Region is created for each field 7, so a region object held
                            // earlier is not modified.
                            birthRegion = new Region();
                            birthRegion.read(iprot);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 8:
                        if (schemeField.type == 10) {
                            birthday = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 9:
                        if (schemeField.type == 8) {
                            gender = Gender.findByValue(iprot.readI32());
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 10:
                        if (schemeField.type == 11) {
                            qq = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 11:
                        if (schemeField.type == 11) {
                            email = iprot.readString();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 12:
                        if (schemeField.type == 10) {
                            avatar = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 13:
                        if (schemeField.type == 15) {
                            // The list header gives the element count; for example, size 2 gives
                            // an ArrayList with capacity 2 and two Role.read calls in order. A
                            // size of 0 yields an empty list, not null.
                            TList list = iprot.readListBegin();
                            roles = new ArrayList<Role>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                Role role = new Role();
                                role.read(iprot);
                                roles.add(role);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        // Unknown ids are skipped by type so the stream stays aligned, and
                        // readFieldEnd below still runs for them.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }
    }

    /**
     * setAvatar and setBirthday take primitives, so neither field can be set back to null; write
     * sends whatever value they hold.
     */
    public void setAvatar(long avatar) {
        this.avatar = avatar;
    }

    public void setBirthRegion(Region birthRegion) {
        this.birthRegion = birthRegion;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    /**
     * Writes in field id order from 1 to 13 with no validate step. For example, a new OUser with
     * nothing set writes field 8 i64 0, field 12 i64 0 and the stop.
     */
    public void write(TProtocol oprot) throws TException {
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (nickname != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(nickname);
            oprot.writeFieldEnd();
        }
        if (realname != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(realname);
            oprot.writeFieldEnd();
        }
        if (idsNo != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(idsNo);
            oprot.writeFieldEnd();
        }
        if (departmentName != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(departmentName);
            oprot.writeFieldEnd();
        }
        if (specialtyName != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeString(specialtyName);
            oprot.writeFieldEnd();
        }
        if (birthRegion != null) {
            oprot.writeFieldBegin(_META[6]);
            // Region.write emits its own nested fields and stop inside field 7.
            birthRegion.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(_META[7]);
        oprot.writeI64(birthday);
        oprot.writeFieldEnd();
        if (gender != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeI32(gender.getValue());
            oprot.writeFieldEnd();
        }
        if (qq != null) {
            oprot.writeFieldBegin(_META[9]);
            oprot.writeString(qq);
            oprot.writeFieldEnd();
        }
        if (email != null) {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeString(email);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(_META[11]);
        oprot.writeI64(avatar);
        oprot.writeFieldEnd();
        // A null list leaves field 13 out. An empty list is written with size 0, so the receiver
        // sees a roles field that is present but empty.
        if (roles != null) {
            oprot.writeFieldBegin(_META[12]);
            // The header declares element type 12 (struct) and the current size; for example,
            // three roles give the header (12, 3) followed by three Role structs.
            oprot.writeListBegin(new TList((byte) 12, roles.size()));
            for (Role role : roles) {
                role.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
