/*
 * Packs a list of face images into one framed, Base64-encoded string, and parses an XML parameter
 * string into a CameraFaceConfig, checking each value. parseParamsXml walks the XML with an
 * XmlPullParser and passes each start tag to checkParams. checkParams reads that tag's text and
 * either sets the matching config field or stores an error text in sMessage and fails. While
 * parsing actionOrder, each position is recorded as a fixed action (Express) or a '*' wildcard
 * slot (Cipher) in static lists shared by the class. parseParamsXml clears those lists first, then
 * randomArr fills the wildcard slots from shuffled leftover actionList entries and turns each
 * action into a numeric code through transformation.
 */
package com.meldavik.utils;

import android.util.Base64;

import com.meldavik.phoneface.ui.config.CameraFaceConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CommonUtil {
    private static final String TAG = CommonUtil.class.getSimpleName();
    /**
     * Holds the error text of the last failed parse or check; success paths never assign it, so
     * after a successful call it still holds any earlier message.
     */
    public static String sMessage;

    /**
     * Actions from actionList that are free to fill '*' slots, one entry per character (duplicates
     * included); randomArr shuffles it in place.
     */
    private static ArrayList<String> actionConfigs = new ArrayList<>();
    /**
     * Fixed actions taken from actionOrder, each with its character and its index in actionOrder.
     */
    private static ArrayList<Express> expresses = new ArrayList<>();
    /**
     * Wildcard '*' positions in actionOrder; their count is how many shuffled actionConfigs
     * entries randomArr consumes.
     */
    private static ArrayList<Cipher> ciphers = new ArrayList<>();

    /**
     * One fixed action of actionOrder: value is the single action character and key is its index,
     * which randomArr uses as the slot in its result.
     */
    public static class Express {
        public String value;
        public int key;

        private Express() {}
    }

    /**
     * One '*' slot of actionOrder: key is its index, and value is always "*".
     */
    public static class Cipher {
        public String value;
        public int key;

        private Cipher() {}
    }

    /**
     * Output frame: 4 fixed header bytes, then 4 count bytes, then for each image 1 index byte, a
     * 4-byte big-endian length and the raw bytes; the whole buffer is Base64 encoded without line
     * breaks.
     */
    public static String encodeFaceListToBase64(List<byte[]> data) {

        final int size = data.size();
        int needSize = 0;

        // The 8 bytes are header plus count, and "+ size" covers one index byte per image.
        // Example: two images of 3 and 5 bytes give 8+2+(4+3)+(4+5) = 26, exactly the number of
        // bytes written below.
        int nbyte = 8 + size;
        needSize += nbyte;
        for (int i = 0; i < size; i++) {
            nbyte = 4;
            needSize += nbyte;
            nbyte = data.get(i).length;
            needSize += nbyte;

        }
        // needSize is only the initial capacity; the stream still grows if the estimate were
        // short.
        ByteArrayOutputStream out = new ByteArrayOutputStream(needSize);
        try {
            // Fixed four-byte marker that starts every frame.
            out.write(new byte[]{(byte) 0x9F, (byte) 0xB8, (byte) 0x32, (byte) 0xDE});
            // Image count in big-endian form, but only its low 8 bits are kept by the cast, so for
            // example 300 images would be written as 44.
            out.write(new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) size});

            for (int i = 0; i < size; i++) {
                byte[] tmp = new byte[1];
                // Index numbers start at 1 and wrap after 255 because of the 0xFF mask.
                tmp[0] = (byte) ((i + 1) & 0xFF);
                out.write(tmp);

                nbyte = data.get(i).length;
                // Length split into bytes with the most significant first, e.g. 1000 becomes 0x00
                // 0x00 0x03 0xE8.
                out.write(new byte[]{
                        (byte) (nbyte >> 24), (byte) (nbyte >> 16), (byte) (nbyte >> 8), (byte) (nbyte & 0xFF)
                });

                out.write(data.get(i));

            }


            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);

        } catch (IOException e) {
            e.printStackTrace();
            // Any write failure gives an empty string rather than an exception, so callers must
            // treat "" as failure.
            return "";
        }
    }

    /**
     * 检查参数是否非法
     */
    private static boolean checkParams(XmlPullParser pp, String attribute, CameraFaceConfig groupValue) throws IOException, XmlPullParserException {
        // Each call handles only the one tag named by attribute, and at most one branch below
        // matches. A tag with no matching branch, such as a root element, changes nothing and
        // returns true.
        try {
            if ("imgWidth".equals(attribute)) {
                // nextText reads the element's text and leaves the parser on its end tag; a value
                // that is not an integer goes to the NumberFormatException handler at the end.
                int imgWidth = Integer.valueOf(pp.nextText());
                if (imgWidth >= 200) {
                    groupValue.setImgWidth(imgWidth);
                } else {
                    // Every rejected value sets sMessage and returns false at once, so parsing
                    // stops at the first bad tag.
                    sMessage = "imgWidth参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("imgHeight".equals(attribute)) {
                int imgHeight = Integer.valueOf(pp.nextText());
                if (imgHeight >= 200) {
                    groupValue.setImgHeight(imgHeight);
                } else {
                    sMessage = "imgHeight参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("imgCompress".equals(attribute)) {
                int imgCompress = Integer.valueOf(pp.nextText());
                if (imgCompress >= 0 && imgCompress <= 100) {
                    groupValue.setImgCompress(imgCompress);
                } else {
                    sMessage = "imgCompress参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            int pmin = 0; // 瞳距最小值
            int pmax = 0; // 瞳距最大值
            if ("pupilDistMin".equals(attribute)) {
                pmin = Integer.valueOf(pp.nextText());
                if (pmin > 0) {
                    groupValue.setDistanceEyesMin(pmin);
                } else {
                    sMessage = "pupilDistMin参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("pupilDistMax".equals(attribute)) {
                pmax = Integer.valueOf(pp.nextText());
                if (pmax > 0) {
                    groupValue.setDistanceEyesMax(pmax);
                } else {
                    sMessage = "pupilDistMax参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("isActived".equals(attribute)) {
                int islive = Integer.valueOf(pp.nextText());
                // A value of 0 also turns off the live check; 1 and 2 only store the mode and
                // leave checkLive as it was.
                if (islive == 0 || islive == 1 || islive == 2) {
                    if (islive == 0) {
                        groupValue.setCheckLive(false);
                    }
                    groupValue.setActived(islive);
                } else {
                    sMessage = "isActived参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("timeOut".equals(attribute)) {
                int timeOut = Integer.valueOf(pp.nextText());
                // Timeout in seconds must lie from 5 to 120 inclusive.
                if (timeOut >= 5 && timeOut <= 120) {
                    groupValue.setTimeoutS(timeOut);
                } else {
                    sMessage = "timeOut参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("isAudio".equals(attribute)) {
                int isAudio = Integer.valueOf(pp.nextText());
                if (isAudio == 0 || isAudio == 1) {
                    groupValue.setAudio(isAudio == 1 ? true : false);
                } else {
                    sMessage = "isAudio参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }

            }
            if ("deviceIdx".equals(attribute)) {
                int cameraType = Integer.valueOf(pp.nextText());
                if (cameraType == 0 || cameraType == 1) {
                    // 0 selects camera id 0 and 1 selects camera id 1; every other value is
                    // rejected.
                    groupValue.setCameraId(cameraType == 0 ? 0 : 1);
                } else {
                    sMessage = "deviceIdx参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }

            }
            if ("definitionAsk".equals(attribute)) {
                int definitionAsk = Integer.valueOf(pp.nextText());
                if (definitionAsk >= 0 && definitionAsk <= 100) {
                    groupValue.setDefinitionAsk(definitionAsk);
                } else {
                    sMessage = "definitionAsk参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }

            }
            if ("cryptType".equals(attribute)) {
                int cryptType = Integer.valueOf(pp.nextText());
                if (cryptType == 0 || cryptType == 1) {
                    groupValue.setEncrypt(cryptType == 0 ? false : true);
                } else {
                    sMessage = "cryptType参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("cryptKey".equals(attribute)) {
                String cryptKey = pp.nextText();
                // The key is accepted with 1 to 20 characters.
                if (cryptKey == null) {
                    sMessage = "cryptKey参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                } else if (cryptKey.equals("")) {
                    sMessage = "cryptKey参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                } else if (cryptKey.length() > 20) {
                    sMessage = "cryptKey参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                } else {
                    groupValue.setEncryptKey(cryptKey);
                }
            }
            if ("interfaceType".equals(attribute)) {
                int interFaceType = Integer.valueOf(pp.nextText());
                if (interFaceType == 0 || interFaceType == 1 || interFaceType == 2 || interFaceType == 3 || interFaceType == 4) {
                    groupValue.setInterfaceType(interFaceType);
                } else {
                    sMessage = "interfaceType参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headLeft".equals(attribute)) {
                // The absolute value is stored, so a text of -20 is saved as 20, and a text of 45
                // fails the range check.
                Integer headLeft = Math.abs(Integer.valueOf(pp.nextText()));
                if (headLeft >= -30 && headLeft <= 30) {
                    groupValue.setTurnLeftDegree(headLeft);
                } else {
                    sMessage = "headLeft参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headRight".equals(attribute)) {
                Integer headRight = Math.abs(Integer.valueOf(pp.nextText()));
                if (headRight >= -30 && headRight <= 30) {
                    groupValue.setTurnRightDegree(headRight);
                } else {
                    sMessage = "headRight参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headLow".equals(attribute)) {
                Integer headLow = Math.abs(Integer.valueOf(pp.nextText()));

                if (headLow >= -30 && headLow <= 30) {
                    groupValue.setNodDownDegree(headLow);
                } else {
                    sMessage = "headlow参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headHigh".equals(attribute)) {
                Integer headHigh = Math.abs(Integer.valueOf(pp.nextText()));
                if (headHigh >= -30 && headHigh <= 30) {
                    groupValue.setNodUpDegree(headHigh);
                } else {
                    sMessage = "headHigh参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("eyeDegree".equals(attribute)) {
                Integer eyeDegree = Math.abs(Integer.valueOf(pp.nextText()));
                if (eyeDegree >= -30 && eyeDegree <= 30) {
                    groupValue.setCloseEyeDegree(eyeDegree);
                } else {
                    sMessage = "eye参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("mouthDegree".equals(attribute)) {
                Integer mouthDegree = Math.abs(Integer.valueOf(pp.nextText()));
                if (mouthDegree >= -30 && mouthDegree <= 30) {
                    groupValue.setOpenMouthDegree(mouthDegree);
                } else {
                    sMessage = "mouth参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("shakeDegree".equals(attribute)) {
                Integer shakeDegree = Math.abs(Integer.valueOf(pp.nextText()));
                // Accepted range after taking the absolute value is 0 to 1000.
                if (shakeDegree >= -100 && shakeDegree <= 1000) {
                    groupValue.setShakeDegree(shakeDegree);
                } else {
                    sMessage = "shakeDegree 参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("outType".equals(attribute)) {
                Integer outType = Integer.valueOf(pp.nextText());
                if (outType == 0 || outType == 1) {
                    // 0 stores single mode as true and 1 stores it as false.
                    groupValue.setSingle(outType == 0 ? true : false);
                } else {
                    sMessage = "outType参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("supportLow".equals(attribute)) {
                Integer supportLow = Integer.valueOf(pp.nextText());
                // Checked for 0 or 1 only; no config field is set from this tag.
                if (supportLow != 0 && supportLow != 1) {
                    sMessage = "supportLow参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("version".equals(attribute)) {
                String version = pp.nextText();
                if (version == null) {
                    sMessage = "version参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                } else if (version.equals("")) {
                    sMessage = "version参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                } else if (version.length() > 10) {
                    sMessage = "version参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("confidence".equals(attribute)) {
                // Accepted from 0 to 100 and stored multiplied by ten, so 85 becomes 850.
                Integer confidence = Math.abs(Integer.valueOf(pp.nextText()));
                if (confidence < 0 || confidence > 100) {
                    sMessage = "confidence参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                } else {
                    groupValue.setConfidence(confidence * 10);
                }

            }
            if ("isLog".equals(attribute)) {
                Integer isLog = Integer.valueOf(pp.nextText());
                // Only the exact value 1 enables logging; any other integer disables it.
                if (isLog == 1) {
                    groupValue.setLog(true);
                } else {
                    groupValue.setLog(false);
                }
            }
            if ("actionList".equals(attribute)) {
                String actionList = pp.nextText();
                if (actionList == null) {
                    sMessage = "actionList" + "参数错误 actionList == null，请检查是否有非法参数或是参数越界";
                    return false;
                } else if (actionList.equals("")) {
                    sMessage = "actionList" + "参数错误  actionList == \"\"，请检查是否有非法参数或是参数越界";
                    return false;
                } else if (actionList.length() > 10) {
                    sMessage = "actionList参数错误 length > 10，请检查是否有非法参数或是参数越界";
                    return false;
                } else {
                    // Each character must be one of the action marks 1 to 8 or A, so "12A" passes
                    // and "129" fails on "9".
                    for (int i = 0; i < actionList.length(); i++) {
                        String s = actionList.substring(i, i + 1);
                        if (s.equals("1") || s.equals("2") || s.equals("3") || s.equals("4") || s.equals("5") ||
                                s.equals("6") || s.equals("7") || s.equals("8") || s.equals("A")) {
                        } else {
                            sMessage = "actionList列表动作标示输入错误，请检查是否有非法参数或是参数越界";
                            return false;
                        }
                    }
                }
                groupValue.setActionList(actionList);

            }
            if ("actionOrder".equals(attribute)) {
                String actionOrder = pp.nextText();
                // An empty actionOrder is accepted; each character may also be '*', which marks a
                // slot filled at random later.
                if (actionOrder.length() > 10) {
                    sMessage = "actionOrder参数错误 length > 10，请检查是否有非法参数或是参数越界";
                    return false;
                } else {
                    for (int i = 0; i < actionOrder.length(); i++) {
                        String s = actionOrder.substring(i, i + 1);
                        if (s.equals("1") || s.equals("2") || s.equals("3") || s.equals("4") || s.equals("5") ||
                                s.equals("6") || s.equals("7") || s.equals("8") || s.equals("A") || s.equals("*")) {
                            // Records each position of actionOrder in the shared lists, e.g.
                            // "1*3*" adds Express 1 at 0, Express 3 at 2, and ciphers at 1 and 3.
                            Express express = new Express();
                            Cipher cipher = new Cipher();
                            if (s.equals("*")) {
                                cipher.value = s;
                                cipher.key = i;
                                ciphers.add(cipher);
                            } else {
                                express.value = s;
                                express.key = i;
                                expresses.add(express);
                            }
                        } else {
                            sMessage = "actionOrder列表动作序列输入错误s=" + s + "，请检查是否有非法参数或是参数越界";
                            return false;
                        }
                    }
                }
                groupValue.setActionOrder(actionOrder);
            }
            if (pmax > 0 && pmin > 0 && pmax < pmin) {
                sMessage = "pupilDistMax小于pupilDistMin参数错误";
                return false;
            }
        } catch (NumberFormatException e) {
            // Integer.valueOf failures from any numeric tag end here, while parser and IO errors
            // propagate to parseParamsXml.
            sMessage = "参数格式NumberFormatException错误，请检查是否有非法参数或是参数越界";
            return false;
        }

        return true;
    }

    /**
     * Returns true only if every tag passes checkParams and the combined checks below hold; on
     * false, sMessage describes the problem. Setters already applied before a failure stay on
     * groupValue.
     */
    public static boolean parseParamsXml(String xml, CameraFaceConfig groupValue) {
        if (groupValue == null) {
            sMessage = "CameraFaceConfig不能为null，请传入正确的值";
            return false;
        }
        try {
            // The lists are static and shared by all calls, so they are emptied first to drop
            // actions from an earlier parse.
            actionConfigs.clear();
            expresses.clear();
            ciphers.clear();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser pp = factory.newPullParser();
            pp.setInput(new StringReader(xml)); // 把xml加载pp中
            int ev = pp.getEventType(); // 获得当前的事件类型
            // Loops over parser events until the document ends; only START_TAG events cause work.
            while (ev != XmlPullParser.END_DOCUMENT) {
                String attribute = pp.getName(); // 获取标签名称
                switch (ev) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // The tag name is fetched before the switch because getName returns null
                        // for text and document events.
                        if (!checkParams(pp, attribute, groupValue)) {
                            return false;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    default:
                        break;
                }
                // Moves past the end tag left by nextText, or to the next event when the tag had
                // no handler.
                ev = pp.next();
            }
        } catch (XmlPullParserException e) {
            sMessage = "解析异常XmlPullParserException，请检查是否有非法参数或是参数越界";
            Logs.e(TAG, e.getMessage());
            return false;
        } catch (Exception e) {
            // Other runtime errors raised while checking, for example an actionOrder with no text,
            // are reported with a generic message.
            sMessage = "参数错误，请检查是否有非法参数或是参数越界";
            Logs.e(TAG, e.getMessage());
            return false;
        }

        // These checks read the values stored on the config, so they also cover pupil distances
        // not present in the XML.
        if (groupValue.getDistanceEyesMax() < groupValue.getDistanceEyesMin()) {
            sMessage = "pmax <= 0 || pmin <= 0参数错误，请检查是否有非法参数或是参数越界";
            return false;
        }
        if (groupValue.getDistanceEyesMax() <= 0 || groupValue.getDistanceEyesMin() <= 0) {
            sMessage = "pmax <= 0 || pmin <= 0参数错误，请检查是否有非法参数或是参数越界";
            return false;
        }
        String actionList = groupValue.getActionList();
        String actionOrder = groupValue.getActionOrder();
        int lengthActionList = actionList.length();
        // When actionOrder has '*' slots, the candidates are the actionList characters not already
        // used as a fixed action. Example: actionList "1234" and actionOrder "1*3*" leave "2" and
        // "4".
        if (ciphers.size() > 0) {
            if (expresses.size() > 0) {
                Logs.i(TAG, "actionList:" + actionList);
                for (int i = 0; i < lengthActionList; i++) {
                    String substring = actionList.substring(i, i + 1);
                    boolean isSomeExist = false;
                    for (int j = 0; j < expresses.size(); j++) {
                        if (substring.equals(expresses.get(j).value)) {
                            isSomeExist = true;
                        }
                    }
                    if (!isSomeExist) {
                        actionConfigs.add(substring);
                        Logs.i(TAG, "actionConfigs.add=" + substring);
                    }
                }
            } else {
                // With no fixed actions, every actionList character is a candidate for the
                // wildcard slots.
                for (int i = 0; i < actionList.length(); i++) {
                    String substring = actionList.substring(i, i + 1);
                    actionConfigs.add(substring);
                }
            }
            // randomArr takes one candidate per '*' slot by index, so fewer candidates than slots
            // is rejected here.
            if (actionConfigs.size() < ciphers.size()) {
                sMessage = "actionList.length() < action 参数错误，请检查是否有非法参数或是参数越界";
                return false;
            }
        } else {
            for (int i = 0; i < actionOrder.length(); i++) {
                String substring = actionOrder.substring(i, i + 1);
                for (int j = 0; j < lengthActionList; j++) {
                    String sub = actionList.substring(j, j + 1);
                    substring.equals(sub);
                }
            }
        }
        // Every fixed action of actionOrder must also appear in actionList; for example
        // actionOrder "5*" with actionList "1234" fails because "5" is missing.
        ArrayList<String> tempList = new ArrayList<>();
        for (int i = 0; i < actionList.length(); i++) {
            String substring = actionList.substring(i, i + 1);
            tempList.add(substring);
        }
        ArrayList<String> somevalueList = new ArrayList<>();
        for (int i = 0; i < expresses.size(); i++) {
            String value = expresses.get(i).value;
            somevalueList.add(value);
        }
        boolean isListExist = tempList.containsAll(somevalueList);
        if (!isListExist) {
            sMessage = "actionOrder动作标识未在actionList中找到，请检查是否有非法参数或是参数越界";
            return false;
        }

        // The result has one code per actionOrder position and relies on the lists filled during
        // this parse.
        groupValue.setCheckActionList(randomArr(actionOrder.length()));

        return true;
    }

    /**
     * Builds the action codes for num positions from the shared lists, so it must run after
     * parseParamsXml has filled them, with num equal to the actionOrder length. Every index must
     * be covered by an Express or a Cipher key.
     */
    public static ArrayList<Integer> randomArr(int num) {
        ArrayList<Integer> list = new ArrayList<>();
        String[] arr = new String[num];

        // Shuffling in place makes the wildcard choice differ between calls.
        Collections.shuffle(actionConfigs); // 洗牌

        // Fixed actions go to their own index in actionOrder.
        for (int i = 0; i < expresses.size(); i++) {
            Logs.e(TAG, "&&arr[expresses" + expresses.get(i).key + "]=" + expresses.get(i).value + "");
            arr[expresses.get(i).key] = (expresses.get(i).value);
        }
        // The i-th '*' slot takes the i-th shuffled candidate. With candidates "2" and "4", "1*3*"
        // becomes "1 4 3 2" or "1 2 3 4".
        for (int i = 0; i < ciphers.size(); i++) {
            Logs.e(TAG, "&&arr[ciphers" + ciphers.get(i).key + "]=" + actionConfigs.get(i) + "");
            arr[ciphers.get(i).key] = (actionConfigs.get(i) + "");
        }

        // Each action character is turned into its code in position order; "1 4 3 2" yields 1, 6,
        // 5, 2.
        for (int i = 0; i < num; i++) {
            Logs.i(TAG, "%%arr[" + i + "]=" + arr[i]);
            list.add(transformation(arr[i]));
        }
        return list;
    }

    /**
     * Maps an action character to its code using the table below; any character not listed gives
     * 1. A null argument throws when switched on.
     */
    private static Integer transformation(String s) {
        Integer changCode = 1;
        // The mapping is not the identity: "3" through "6" give 5 through 8, "7" and "8" give 3
        // and 4, and "A" gives 12.
        switch (s) {
            case "1":
                changCode = 1;
                break;
            case "2":
                changCode = 2;
                break;
            case "3":
                changCode = 5;
                break;
            case "4":
                changCode = 6;
                break;
            case "5":
                changCode = 7;
                break;
            case "6":
                changCode = 8;
                break;
            case "7":
                changCode = 3;
                break;
            case "8":
                changCode = 4;
                break;
            case "A":
                changCode = 12;
                break;
        }
        return changCode;
    }


}
