// Stand-in for the CityPicker library (com.lljjcoder.citypickerview): the small province / city / district data set
// the stand-in picker offers (one row a city: province, city, its districts).
package com.lljjcoder.citypickerview.widget;

final class CityData {
    static final String[][] CITIES = {
            {"四川省", "成都市", "锦江区,青羊区,金牛区,武侯区,成华区,高新区"},
            {"四川省", "绵阳市", "涪城区,游仙区,安州区"},
            {"四川省", "乐山市", "市中区,沙湾区,五通桥区"},
            {"北京市", "北京市", "东城区,西城区,朝阳区,海淀区,丰台区"},
            {"上海市", "上海市", "黄浦区,徐汇区,静安区,浦东新区"},
            {"重庆市", "重庆市", "渝中区,江北区,沙坪坝区,九龙坡区"},
            {"广东省", "广州市", "越秀区,海珠区,天河区,白云区"},
            {"广东省", "深圳市", "福田区,罗湖区,南山区,宝安区"},
            {"浙江省", "杭州市", "上城区,拱墅区,西湖区,滨江区"},
    };

    private CityData() {
    }
}
