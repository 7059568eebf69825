// Stand-in for the app's backend: the user module's delivery address endpoints
// (member/address/*), with the addresses held per account and one default among them.
// userAddressList.json -> {addressVoList: [address]}; type.json -> {addressTypeList:
// [{addressTypeCode, addressTypeName}]} ("0" campus, "1" home, "2" company); add.json and
// modify.json (addressId) take address, addressType, areaId (a district), isDefault, name, phone
// (empty on a modify: unchanged), schoolId (campus addresses); delete.json takes addressId; city/schoolList.json (provinceId,
// cityId) -> {schoolList: [{schoolId, school}]}. An address (AddressList.AddressEntity): addressId,
// name, phone, province/provinceId, city/cityId, area/areaId, address, addressType, school/schoolId,
// isDefault, postcode. Region names come from the region tree the app ships
// (src/main/assets/area.json), so an areaId the app picks resolves to the same names here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Addresses {

    public static class Address {
        public String addressId;
        public String name;
        public String phone;
        public String addressType;
        public String address;
        public String schoolId;
        public boolean isDefault;
        /** province, city and district, each {id, name} */
        String[][] region;
    }

    static final String[][] TYPES = {{"0", "校园地址"}, {"1", "家庭地址"}, {"2", "公司地址"}};
    /** cityId -> schools {schoolId, name} */
    static final Map<String, String[][]> SCHOOLS = new LinkedHashMap<>();

    static {
        SCHOOLS.put("110000", new String[][]{{"1001", "北京大学"}, {"1002", "清华大学"}});
        SCHOOLS.put("310000", new String[][]{{"2001", "复旦大学"}, {"2002", "同济大学"}});
        SCHOOLS.put("440100", new String[][]{{"3001", "中山大学"}, {"3002", "华南理工大学"}});
        SCHOOLS.put("330100", new String[][]{{"4001", "浙江大学"}});
    }

    private static int nextId = 1;
    /** userId -> the account's addresses */
    public static final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    private static JsonArray regions;

    static void register(Map<String, Backend.Handler> routes) {
        addresses.clear();
        routes.put("user:member/address/userAddressList.json", c -> {
            // the default address first: the app marks the first row as the default
            JsonArray list = new JsonArray();
            for (Address a : list(c)) {
                if (a.isDefault) {
                    list.add(json(a));
                }
            }
            for (Address a : list(c)) {
                if (!a.isDefault) {
                    list.add(json(a));
                }
            }
            JsonObject data = new JsonObject();
            data.add("addressVoList", list);
            return Backend.ok(data);
        });
        routes.put("user:member/address/type.json",
                c -> pairs("addressTypeList", "addressTypeCode", "addressTypeName", TYPES));
        routes.put("user:member/address/city/schoolList.json", c -> {
            String[][] found = SCHOOLS.get(c.p("cityId"));
            // a city's id starts with its province's two digits
            String province = c.p("provinceId");
            boolean inProvince = province.length() == 6 && c.p("cityId").startsWith(province.substring(0, 2));
            return pairs("schoolList", "schoolId", "school", found != null && inProvince ? found : new String[0][]);
        });
        routes.put("user:member/address/add.json", c -> {
            Address a = new Address();
            fill(c, a);
            a.addressId = String.valueOf(nextId++);
            List<Address> list = list(c);
            list.add(a);
            keepOneDefault(list, a);
            return Backend.ok(null);
        });
        routes.put("user:member/address/modify.json", c -> {
            Address a = find(c);
            fill(c, a);
            keepOneDefault(list(c), a);
            return Backend.ok(null);
        });
        routes.put("user:member/address/delete.json", c -> {
            Address a = find(c);
            List<Address> list = list(c);
            list.remove(a);
            if (a.isDefault && !list.isEmpty()) {
                list.get(0).isDefault = true;
            }
            return Backend.ok(null);
        });
    }

    /** data {list: [{key: pair[0], value: pair[1]}]} */
    private static Object pairs(String list, String key, String value, String[][] pairs) {
        JsonObject data = new JsonObject();
        data.add(list, Backend.pairs(pairs, key, value));
        return Backend.ok(data);
    }

    /** Adds a home address (a district areaId) for an account, as saving it in the app leaves it. */
    public static synchronized Address seed(Store.Account account, String name, String phone, String areaId,
                                            String detail, boolean isDefault) {
        Address a = new Address();
        a.addressId = String.valueOf(nextId++);
        a.name = name;
        a.phone = phone;
        a.addressType = "1";
        a.region = region(areaId);
        a.address = detail;
        a.schoolId = "";
        a.isDefault = isDefault;
        List<Address> list = addresses.computeIfAbsent(account.userId, k -> new ArrayList<>());
        list.add(a);
        keepOneDefault(list, a);
        return a;
    }

    /** Checks and takes the fields an add or modify sends. */
    private static void fill(Backend.Call c, Address a) {
        String name = c.p("name").trim();
        if (name.isEmpty()) {
            throw new Backend.Fail("4001", "请填写收货人姓名");
        }
        // a modify sends the phone empty when it is unchanged
        String phone = c.p("phone").isEmpty() && a.phone != null ? a.phone : c.p("phone");
        if (!phone.matches("1\\d{10}|0\\d{9,11}")) {
            throw new Backend.Fail("4002", "收货人联系电话格式不正确");
        }
        String type = c.p("addressType");
        boolean known = false;
        for (String[] t : TYPES) {
            known |= t[0].equals(type);
        }
        if (!known) {
            throw new Backend.Fail("4003", "请选择地址类型");
        }
        String[][] region = region(c.p("areaId"));
        if (region == null) {
            throw new Backend.Fail("4004", "请选择所在地区");
        }
        String detail = c.p("address").trim();
        if (detail.isEmpty() || detail.length() > 64) {
            throw new Backend.Fail("4005", "请填写详细地址");
        }
        String schoolId = "";
        if ("0".equals(type)) {
            schoolId = c.p("schoolId");
            if (school(region[1][0], schoolId) == null) {
                throw new Backend.Fail("4006", "请选择学校");
            }
        }
        a.name = name;
        a.phone = phone;
        a.addressType = type;
        a.region = region;
        a.address = detail;
        a.schoolId = schoolId;
        a.isDefault = Boolean.parseBoolean(c.p("isDefault"));
    }

    /** The address marked default takes the mark from the others; a first address is the default. */
    private static void keepOneDefault(List<Address> list, Address changed) {
        if (changed.isDefault) {
            for (Address other : list) {
                other.isDefault = other == changed;
            }
        } else {
            boolean any = false;
            for (Address other : list) {
                any |= other.isDefault;
            }
            if (!any) {
                list.get(0).isDefault = true;
            }
        }
    }

    private static List<Address> list(Backend.Call c) {
        return addresses.computeIfAbsent(c.user().userId, k -> new ArrayList<>());
    }

    private static Address find(Backend.Call c) {
        for (Address a : list(c)) {
            if (a.addressId.equals(c.p("addressId"))) {
                return a;
            }
        }
        throw new Backend.Fail("4007", "地址不存在");
    }

    private static String school(String cityId, String schoolId) {
        String[][] found = SCHOOLS.get(cityId);
        if (found != null) {
            for (String[] s : found) {
                if (s[0].equals(schoolId)) {
                    return s[1];
                }
            }
        }
        return null;
    }

    /** The province, city and district {id, name} of a district id, or null when it names none. */
    static synchronized String[][] region(String areaId) {
        if (regions == null) {
            try {
                File file = new File(System.getProperty("user.dir"), "src/main/assets/area.json");
                regions = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (Exception e) {
                throw new IllegalStateException("region tree not readable", e);
            }
        }
        for (JsonElement p : regions) {
            for (JsonElement city : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement d : city.getAsJsonObject().getAsJsonArray("districts")) {
                    if (id(d).equals(areaId)) {
                        return new String[][]{{id(p), name(p)}, {id(city), name(city)}, {id(d), name(d)}};
                    }
                }
            }
        }
        return null;
    }

    private static String id(JsonElement e) {
        return e.getAsJsonObject().get("areaId").getAsString();
    }

    private static String name(JsonElement e) {
        return e.getAsJsonObject().get("areaName").getAsString();
    }

    private static JsonObject json(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("addressId", a.addressId);
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        o.addProperty("addressType", a.addressType);
        o.addProperty("provinceId", a.region[0][0]);
        o.addProperty("province", a.region[0][1]);
        o.addProperty("cityId", a.region[1][0]);
        o.addProperty("city", a.region[1][1]);
        o.addProperty("areaId", a.region[2][0]);
        o.addProperty("area", a.region[2][1]);
        o.addProperty("address", a.address);
        o.addProperty("schoolId", a.schoolId);
        o.addProperty("school", a.schoolId.isEmpty() ? "" : school(a.region[1][0], a.schoolId));
        o.addProperty("isDefault", a.isDefault);
        o.addProperty("postcode", "");
        return o;
    }
}
