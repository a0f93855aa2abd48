-- Stand-in for the D2D app's web service: rows the service adds on top of src/main/sql/d2d23.sql
-- when the app asks for AllTable_AllData (made-up sample data). Same one-line INSERT format and
-- column order as d2d23.sql; ids chosen above those used there so nothing is inserted twice.
INSERT INTO INS_College VALUES (101,'Updated Sample College','USC Lakeside','usc-lakeside','USC',2,2,2,'101 Update Street, Lakeside','90000 20101','usc-lakeside.example.org','admission@usc-lakeside.example.org','75,000','Boys & Girls',120,52,'<b>52</b> students placed in 2023','22-06-2023',0);
INSERT INTO INS_Cutoff VALUES (101,101,1,41250,56310,60125,99999,99999,30410);
INSERT INTO INS_Cutoff VALUES (102,101,2,45870,61240,99999,99999,99999,33980);
INSERT INTO INS_Intake VALUES (101,101,1,60,4,56,1,28,24,26);
INSERT INTO INS_Intake VALUES (102,101,2,60,6,54,1,24,20,22);
